/*
 * Fills the dependency fields of a SettingsFragment that already exists, following Dagger's
 * MembersInjector contract. Thirteen providers are captured once, through the constructor or the
 * static create method. Each injectMembers call then asks every provider for a value and passes it
 * to a matching static setter, which writes one field on the fragment. The static setters can also
 * be called on their own to set a single field without going through the providers. Nothing is
 * built when the injector is created; providers are only read during injectMembers.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.PasscodeMaster;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.health.domain.MonitoringSessionManager;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings for the whole class, even though every provider here is
 * declared with a type parameter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Every Provider field is kept for the injector's lifetime and read again on each injectMembers
  // call. Whether two fragments receive the same Logger object therefore depends on what the
  // provider returns, not on this class.
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PasscodeMaster> passcodeMasterProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;

  // Only stores the providers and calls get on none of them. Each parameter has a distinct
  // Provider type, so if create passed its arguments in a different order the code would fail to
  // compile rather than silently swap dependencies.
  public SettingsFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.passcodeMasterProvider = passcodeMasterProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
  }

  // Static entry point that does the same job as the constructor. It returns the interface type,
  // so callers depend only on injectMembers.
  public static MembersInjector<SettingsFragment> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    return new SettingsFragment_MembersInjector(loggerProvider, googleAnalyticsReporterProvider, rebrandingProvider, localizationServiceProvider, serverConfigUpdateManagerProvider, connectionServerManagerProvider, accountManagerProvider, dialogHelperProvider, passcodeMasterProvider, exportManagerProvider, viewGridsTreeFetcherProvider, camerasTreeFetcherProvider, monitoringSessionManagerProvider);
  }

  // Reads each provider and assigns its value right away, in declaration order. If a provider
  // throws, the fields before it are already written and the later ones keep their old values. A
  // null fragment fails with NullPointerException at the first field write, after
  // loggerProvider.get has already run.
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectPasscodeMaster(instance, passcodeMasterProvider.get());
    injectExportManager(instance, exportManagerProvider.get());
    injectViewGridsTreeFetcher(instance, viewGridsTreeFetcherProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    // The monitoring session manager is written last, so it is the final field set before the
    // fragment can use any of these dependencies.
    injectMonitoringSessionManager(instance, monitoringSessionManagerProvider.get());
  }

  // Each static setter writes one field directly, so the fragment's fields must be reachable from
  // this package and cannot be private. There is no null check: passing null leaves the field set
  // to null.
  public static void injectLogger(SettingsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(SettingsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectRebranding(SettingsFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectLocalizationService(SettingsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectServerConfigUpdateManager(SettingsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectConnectionServerManager(SettingsFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectAccountManager(SettingsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDialogHelper(SettingsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPasscodeMaster(SettingsFragment instance,
      PasscodeMaster passcodeMaster) {
    instance.passcodeMaster = passcodeMaster;
  }

  public static void injectExportManager(SettingsFragment instance, ExportManager exportManager) {
    instance.exportManager = exportManager;
  }

  public static void injectViewGridsTreeFetcher(SettingsFragment instance,
      ViewGridsTreeFetcher viewGridsTreeFetcher) {
    instance.viewGridsTreeFetcher = viewGridsTreeFetcher;
  }

  public static void injectCamerasTreeFetcher(SettingsFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  public static void injectMonitoringSessionManager(SettingsFragment instance,
      MonitoringSessionManager monitoringSessionManager) {
    instance.monitoringSessionManager = monitoringSessionManager;
  }
}
