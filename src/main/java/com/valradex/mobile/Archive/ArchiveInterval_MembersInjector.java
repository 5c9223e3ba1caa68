/*
 * Fills six dependency fields of an ArchiveInterval after the object already exists. The
 * constructor or the static create stores one provider per dependency. injectMembers resolves each
 * provider in turn and passes the result to a static setter that writes the matching
 * package-visible field. The setters are public and static, so a single field can also be set by
 * hand.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveInterval_MembersInjector implements MembersInjector<ArchiveInterval> {
  /**
   * Providers are held unresolved, so the objects injected come from whatever scoping those
   * providers apply.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public ArchiveInterval_MembersInjector(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Returns a new injector wrapping the given providers; no provider is resolved at this point.
   */
  public static MembersInjector<ArchiveInterval> create(Provider<Logger> loggerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new ArchiveInterval_MembersInjector(loggerProvider, connectionServerManagerProvider, localizationServiceProvider, rebrandingProvider, dateTimeFormatHelperProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Must complete before ArchiveInterval reads any of these fields, since they stay null until
   * assigned.
   */
  @Override
  public void injectMembers(ArchiveInterval instance) {
    // Order is logger, connection manager, localization, rebranding, date formatting, then
    // analytics. Each get happens once per call, so injecting twice swaps in newly resolved
    // objects.
    injectLogger(instance, loggerProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectDateTimeFormatHelper(instance, dateTimeFormatHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * Assigns directly with no check, so passing null leaves the logger field null.
   */
  public static void injectLogger(ArchiveInterval instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectConnectionServerManager(ArchiveInterval instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectLocalizationService(ArchiveInterval instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  /**
   * The field is written as an IRebranding interface, so any implementation the provider returns
   * is accepted.
   */
  public static void injectRebranding(ArchiveInterval instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectDateTimeFormatHelper(ArchiveInterval instance,
      DateTimeFormatHelper dateTimeFormatHelper) {
    instance.dateTimeFormatHelper = dateTimeFormatHelper;
  }

  /**
   * Last field set by injectMembers; by the time it runs, the other five are already assigned.
   */
  public static void injectGoogleAnalyticsReporter(ArchiveInterval instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
