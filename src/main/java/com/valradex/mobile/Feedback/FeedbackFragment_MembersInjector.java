/*
 * Fills the dependency fields of an existing FeedbackFragment. injectMembers resolves five
 * providers and writes the logger, analytics reporter, feedback service, dialog helper and
 * rebranding fields in that order. Each field is set through a static setter that assigns it
 * directly. The setters can also be called alone to set one field. Because another class in the
 * same package writes these fields, they cannot be private.
 */
package com.valradex.mobile.Feedback;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IRebranding> rebrandingProvider;

  public FeedbackFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<IRebranding> rebrandingProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.rebrandingProvider = rebrandingProvider;
  }

  /**
   * Returns a new injector on every call, typed as MembersInjector so callers use only
   * injectMembers.
   */
  public static MembersInjector<FeedbackFragment> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<IRebranding> rebrandingProvider) {
    return new FeedbackFragment_MembersInjector(loggerProvider, googleAnalyticsReporterProvider, feedbackServiceProvider, dialogHelperProvider, rebrandingProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Each provider value is fetched just before its own assignment. If one provider throws, the
    // fields already written stay set and the later ones keep their previous values. A null
    // instance fails with NullPointerException at the first assignment, after the logger provider
    // has already been called.
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectFeedbackService(instance, feedbackServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
  }

  /**
   * Overwrites any value already in the field, so calling it again replaces the logger.
   */
  public static void injectLogger(FeedbackFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(FeedbackFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectFeedbackService(FeedbackFragment instance,
      FeedbackServiceImpl feedbackService) {
    instance.feedbackService = feedbackService;
  }

  public static void injectDialogHelper(FeedbackFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectRebranding(FeedbackFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }
}
