/*
 * Fills the logger and analytics-reporter fields of an existing RepeatExportReceiver by direct
 * field assignment, taking the values from two providers when injection runs. The static inject
 * methods let the same assignments run without an injector object.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatExportReceiver_MembersInjector implements MembersInjector<RepeatExportReceiver> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public RepeatExportReceiver_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<RepeatExportReceiver> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new RepeatExportReceiver_MembersInjector(loggerProvider, googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(RepeatExportReceiver instance) {
    // The logger is set before the reporter. Both providers are read on every call, so injecting
    // the same receiver twice replaces both fields.
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  public static void injectLogger(RepeatExportReceiver instance, Logger logger) {
    // This class assigns the field directly, so the field must stay visible within the package;
    // making it private breaks this assignment.
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(RepeatExportReceiver instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
