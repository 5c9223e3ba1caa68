/*
 * Fills the five dependency fields of an existing ReportFragment. injectMembers resolves the
 * logger, feedback service, localization service, dialog helper and analytics reporter providers
 * in that order. It writes each result through a matching static setter that assigns the field
 * directly. The setters can be called on their own to set a single field. Because another class in
 * the same package writes these fields, they cannot be private.
 */
package com.valradex.mobile.Feedback;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public ReportFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Returns a new injector on every call, typed as MembersInjector so callers use only
   * injectMembers.
   */
  public static MembersInjector<ReportFragment> create(Provider<Logger> loggerProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new ReportFragment_MembersInjector(loggerProvider, feedbackServiceProvider, localizationServiceProvider, dialogHelperProvider, googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(ReportFragment instance) {
    // Resolution and assignment alternate, so a provider that throws leaves earlier fields set and
    // later ones unchanged. A null instance throws NullPointerException at the first assignment,
    // after the logger provider has already been called.
    injectLogger(instance, loggerProvider.get());
    injectFeedbackService(instance, feedbackServiceProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  public static void injectLogger(ReportFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectFeedbackService(ReportFragment instance,
      FeedbackServiceImpl feedbackService) {
    // Assigns the concrete FeedbackServiceImpl, replacing whatever the field held before.
    instance.feedbackService = feedbackService;
  }

  public static void injectLocalizationService(ReportFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(ReportFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(ReportFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
