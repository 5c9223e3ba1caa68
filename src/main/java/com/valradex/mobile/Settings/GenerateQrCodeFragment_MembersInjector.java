/*
 * Populates six fields of a GenerateQrCodeFragment that already exists. injectMembers pulls one
 * value from each provider in the order logger, analytics reporter, dialog helper, export manager,
 * localization service, connection server manager. It hands each value to a matching static setter
 * that assigns the fragment's field. create builds a new injector over the given providers, and
 * the static setters let one field be set without the others.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenerateQrCodeFragment_MembersInjector implements MembersInjector<GenerateQrCodeFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  /**
   * Stores the providers without resolving them; because every parameter type differs, a
   * misordered call fails to compile.
   */
  public GenerateQrCodeFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<ExportManager> exportManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached between calls.
   */
  public static MembersInjector<GenerateQrCodeFragment> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<ExportManager> exportManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider) {
    return new GenerateQrCodeFragment_MembersInjector(loggerProvider, googleAnalyticsReporterProvider, dialogHelperProvider, exportManagerProvider, localizationServiceProvider, connectionServerManagerProvider);
  }

  /**
   * Every call reads all six providers again, so injecting the same fragment twice replaces its
   * fields with whatever the providers return at that time. A provider that throws leaves the
   * fields before it assigned and the fields after it untouched.
   */
  @Override
  public void injectMembers(GenerateQrCodeFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectExportManager(instance, exportManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check; each setter below behaves the same way.
   */
  public static void injectLogger(GenerateQrCodeFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(GenerateQrCodeFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDialogHelper(GenerateQrCodeFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectExportManager(GenerateQrCodeFragment instance,
      ExportManager exportManager) {
    instance.exportManager = exportManager;
  }

  public static void injectLocalizationService(GenerateQrCodeFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  /**
   * Runs last in injectMembers, after the export manager and localization service are set.
   */
  public static void injectConnectionServerManager(GenerateQrCodeFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }
}
