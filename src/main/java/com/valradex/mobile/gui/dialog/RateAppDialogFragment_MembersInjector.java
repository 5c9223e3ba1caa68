/*
 * Fills five fields of an already created RateAppDialogFragment: a logger, a DialogHelper, an
 * analytics reporter, a feedback service and a localization service. injectMembers reads one value
 * from each Provider and stores it with a static inject method that assigns the fragment field
 * directly. The fragment must be injected before it reads any of these fields, because they stay
 * unset until then.
 */
package com.valradex.mobile.gui.dialog;

import com.valradex.mobile.core.common.feedback.FeedbackService;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialogFragment_MembersInjector implements MembersInjector<RateAppDialogFragment> {
  private final Provider<Logger> loggerProvider;

  /**
   * Any Provider of DialogHelper fits, including DialogHelper_Factory, which builds a new helper
   * on every get call.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public RateAppDialogFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  /**
   * Only stores the five Providers. None of them is called here.
   */
  public static MembersInjector<RateAppDialogFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new RateAppDialogFragment_MembersInjector(loggerProvider, dialogHelperProvider, googleAnalyticsReporterProvider, feedbackServiceProvider, localizationServiceProvider);
  }

  /**
   * Repeated calls query every Provider again and overwrite all five fields.
   */
  @Override
  public void injectMembers(RateAppDialogFragment instance) {
    // The fields are assigned in a fixed order. If a Provider throws midway, the earlier fields
    // keep their new values and the later ones stay unchanged.
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectFeedbackService(instance, feedbackServiceProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectLogger(RateAppDialogFragment instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Writes the field directly, so the fragment's dialogHelper must be visible from this package.
   */
  public static void injectDialogHelper(RateAppDialogFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(RateAppDialogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectFeedbackService(RateAppDialogFragment instance,
      FeedbackService feedbackService) {
    instance.feedbackService = feedbackService;
  }

  public static void injectLocalizationService(RateAppDialogFragment instance,
      LocalizationService localizationService) {
    // Can be called on its own to swap only the localization service, leaving the other four
    // fields as they are.
    instance.localizationService = localizationService;
  }
}
