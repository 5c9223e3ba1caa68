/*
 * Fills five fields of an existing TabbedFragment through Dagger's MembersInjector interface.
 * Unlike the TabbedActivity injector, it writes all five fields itself through its own public
 * static setters, including logger and dialogHelper. The providers are kept from construction and
 * only read when injectMembers runs.
 */
package com.valradex.mobile;

import com.valradex.mobile.Feedback.FeedbackServiceImpl;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabbedFragment_MembersInjector implements MembersInjector<TabbedFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Holds a provider of the concrete FeedbackServiceImpl, so the binding used for it must yield
   * that class rather than just an interface.
   */
  private final Provider<FeedbackServiceImpl> feedbackServiceProvider;

  public TabbedFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  public static MembersInjector<TabbedFragment> create(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FeedbackServiceImpl> feedbackServiceProvider) {
    return new TabbedFragment_MembersInjector(loggerProvider, connectionServerManagerProvider, googleAnalyticsReporterProvider, dialogHelperProvider, feedbackServiceProvider);
  }

  /**
   * Asks each provider once per call, in field order from logger to feedbackService; an exception
   * from one provider leaves the fields after it unchanged.
   */
  @Override
  public void injectMembers(TabbedFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectFeedbackService(instance, feedbackServiceProvider.get());
  }

  /**
   * Direct write to a non-private field of TabbedFragment; this setter is separate from the
   * same-named setters of the other injectors and touches only a TabbedFragment.
   */
  public static void injectLogger(TabbedFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectConnectionServerManager(TabbedFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectGoogleAnalyticsReporter(TabbedFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDialogHelper(TabbedFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Stores the reference as given, including null, so nothing here guarantees the field is
   * non-null.
   */
  public static void injectFeedbackService(TabbedFragment instance,
      FeedbackServiceImpl feedbackService) {
    instance.feedbackService = feedbackService;
  }
}
