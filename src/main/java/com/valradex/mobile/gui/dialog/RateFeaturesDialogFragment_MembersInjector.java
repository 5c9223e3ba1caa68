/*
 * Fills the same five kinds of dependency as the rate-app injector, but into a
 * RateFeaturesDialogFragment: a logger, a DialogHelper, an analytics reporter, a feedback service
 * and a localization service. The fragment is created elsewhere and passed to injectMembers, which
 * takes one value per Provider and assigns it through the static inject methods. These fields stay
 * unset until that call, so the fragment must not use them earlier.
 */
package com.valradex.mobile.gui.dialog;

import com.valradex.mobile.core.common.feedback.FeedbackService;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateFeaturesDialogFragment_MembersInjector implements MembersInjector<RateFeaturesDialogFragment> {
  private final Provider<Logger> loggerProvider;

  /**
   * Any Provider of DialogHelper fits, including DialogHelper_Factory, which builds a new helper
   * each time injectMembers calls it.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<FeedbackService> feedbackServiceProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public RateFeaturesDialogFragment_MembersInjector(Provider<Logger> loggerProvider,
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
   * Keeps the five Providers without calling them. Their values are fetched only during
   * injectMembers.
   */
  public static MembersInjector<RateFeaturesDialogFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FeedbackService> feedbackServiceProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new RateFeaturesDialogFragment_MembersInjector(loggerProvider, dialogHelperProvider, googleAnalyticsReporterProvider, feedbackServiceProvider, localizationServiceProvider);
  }

  /**
   * Each call re-reads every Provider, so injecting the same fragment again replaces all five
   * references.
   */
  @Override
  public void injectMembers(RateFeaturesDialogFragment instance) {
    // The fields are set in a fixed order. If one Provider throws, the fields before it are
    // already updated and the rest keep their prior values.
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectFeedbackService(instance, feedbackServiceProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectLogger(RateFeaturesDialogFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDialogHelper(RateFeaturesDialogFragment instance,
      DialogHelper dialogHelper) {
    // A direct field write, so the fragment's dialogHelper cannot be private.
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(RateFeaturesDialogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectFeedbackService(RateFeaturesDialogFragment instance,
      FeedbackService feedbackService) {
    instance.feedbackService = feedbackService;
  }

  public static void injectLocalizationService(RateFeaturesDialogFragment instance,
      LocalizationService localizationService) {
    // Can be called alone, for example with a test double, to set only the localization service
    // without touching the other four fields.
    instance.localizationService = localizationService;
  }
}
