/*
 * Sets the Logger and GoogleAnalyticsReporter fields on a CancelExportReceiver. injectMembers
 * resolves both providers once per call and hands each result to a static setter that writes the
 * matching package-visible field.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelExportReceiver_MembersInjector implements MembersInjector<CancelExportReceiver> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public CancelExportReceiver_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<CancelExportReceiver> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new CancelExportReceiver_MembersInjector(loggerProvider, googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(CancelExportReceiver instance) {
    // The logger is set before the analytics reporter; both fields stay null until this runs.
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * A null argument simply leaves the field null, since nothing here checks it.
   */
  public static void injectLogger(CancelExportReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(CancelExportReceiver instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
