/*
 * Fills thirteen dependencies into a MainActivity from Dagger providers. The constructor, or the
 * create factory that forwards to it, stores one javax.inject Provider per dependency, and
 * injectMembers later calls get() on each and passes the result to a setter. Five values go
 * through BaseActivity_MembersInjector's static setters and eight through this class's own static
 * setters, which assign MainActivity fields directly. Providers, not values, are stored, so each
 * injectMembers call asks every provider again, and what it gets back depends on that provider.
 */
package com.valradex.mobile;

import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager;
import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.core.common.utils.PasscodeMaster;
import com.valradex.mobile.core.common.utils.ThemeUtils;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.migration.domain.MigrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is kept as given and queried only inside injectMembers, once per call.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<CamerasStatisticManager> camerasStatisticManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PasscodeMaster> passcodeMasterProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ThemeUtils> themeUtilsProvider;

  private final Provider<MigrationManager> migrationManagerProvider;

  /**
   * Stores the providers without checking them, so a null provider fails with a
   * NullPointerException only when injectMembers calls its get().
   */
  public MainActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.camerasStatisticManagerProvider = camerasStatisticManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.passcodeMasterProvider = passcodeMasterProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.themeUtilsProvider = themeUtilsProvider;
    this.migrationManagerProvider = migrationManagerProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor; all thirteen provider types differ, so
   * passing them in the wrong order fails to compile.
   */
  public static MembersInjector<MainActivity> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    return new MainActivity_MembersInjector(loggerProvider, dialogHelperProvider, serverConfigUpdateManagerProvider, localizationServiceProvider, sharedPrefRepositoryProvider, deviceInfoProvider, googleAnalyticsReporterProvider, camerasStatisticManagerProvider, accountManagerProvider, passcodeMasterProvider, serversRepositoryProvider, themeUtilsProvider, migrationManagerProvider);
  }

  /**
   * Calls get() and assigns in a fixed order; if one get() throws, the fields set before it keep
   * their new values and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // These five dependencies are set through BaseActivity_MembersInjector rather than by
    // assigning MainActivity fields here.
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    BaseActivity_MembersInjector.injectLocalizationService(instance, localizationServiceProvider.get());
    BaseActivity_MembersInjector.injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    // The remaining eight use the static setters below, each a single field assignment.
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectCamerasStatisticManager(instance, camerasStatisticManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPasscodeMaster(instance, passcodeMasterProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectThemeUtils(instance, themeUtilsProvider.get());
    injectMigrationManager(instance, migrationManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so null passes through; it can be called alone
   * to set just this field without running the other injections.
   */
  public static void injectDeviceInfoProvider(MainActivity instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Same single assignment as the setters around it; the value overwrites whatever the field held
   * before.
   */
  public static void injectGoogleAnalyticsReporter(MainActivity instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  /**
   * Overwrites camerasStatisticManager on the given activity; the type is the nested class
   * CamerasStreamsInfo.CamerasStatisticManager.
   */
  public static void injectCamerasStatisticManager(MainActivity instance,
      CamerasStatisticManager camerasStatisticManager) {
    instance.camerasStatisticManager = camerasStatisticManager;
  }

  /**
   * Sets accountManager with no checks; repeated calls keep only the last value.
   */
  public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Sets passcodeMaster the same way; null is accepted and stored.
   */
  public static void injectPasscodeMaster(MainActivity instance, PasscodeMaster passcodeMaster) {
    instance.passcodeMaster = passcodeMaster;
  }

  /**
   * Plain field write; the activity must already exist, and a null instance throws a
   * NullPointerException.
   */
  public static void injectServersRepository(MainActivity instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  /**
   * Single assignment to themeUtils, usable outside injectMembers.
   */
  public static void injectThemeUtils(MainActivity instance, ThemeUtils themeUtils) {
    instance.themeUtils = themeUtils;
  }

  /**
   * Last setter called by injectMembers, so migrationManager is the final field filled in each
   * injection.
   */
  public static void injectMigrationManager(MainActivity instance,
      MigrationManager migrationManager) {
    instance.migrationManager = migrationManager;
  }
}
