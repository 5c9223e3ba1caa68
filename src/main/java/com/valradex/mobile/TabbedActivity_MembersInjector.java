/*
 * Fills seven fields of an existing TabbedActivity through Dagger's MembersInjector interface.
 * Five of the values, the logger, dialog helper, server config update manager, localization
 * service and shared preferences repository, are passed to static setters of
 * BaseActivity_MembersInjector, and only the connection server manager and current session update
 * manager are written by this class. The providers are stored at construction and read only in
 * injectMembers, with one get() per field per call.
 */
package com.valradex.mobile;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.services.CurrentSessionUpdateManager;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabbedActivity_MembersInjector implements MembersInjector<TabbedActivity> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider;

  /**
   * Parameter order puts the five values handled by BaseActivity_MembersInjector first and this
   * class's own two last, matching the order used in injectMembers.
   */
  public TabbedActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.currentSessionUpdateManagerProvider = currentSessionUpdateManagerProvider;
  }

  public static MembersInjector<TabbedActivity> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider) {
    return new TabbedActivity_MembersInjector(loggerProvider, dialogHelperProvider, serverConfigUpdateManagerProvider, localizationServiceProvider, sharedPrefRepositoryProvider, connectionServerManagerProvider, currentSessionUpdateManagerProvider);
  }

  /**
   * The five values for BaseActivity_MembersInjector are set before this class's own two fields,
   * so if any of those providers throws, connectionServerManager and currentSessionUpdateManager
   * are not written. A new field here also needs a provider added to the constructor and to
   * create, in the same position.
   */
  @Override
  public void injectMembers(TabbedActivity instance) {
    // These setters belong to BaseActivity_MembersInjector, so changing how those five fields are
    // stored means changing that class, not this one.
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    BaseActivity_MembersInjector.injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    BaseActivity_MembersInjector.injectLocalizationService(instance, localizationServiceProvider.get());
    BaseActivity_MembersInjector.injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectCurrentSessionUpdateManager(instance, currentSessionUpdateManagerProvider.get());
  }

  /**
   * Writes directly into TabbedActivity's field, so that field must be reachable from this
   * package; null is stored without a check.
   */
  public static void injectConnectionServerManager(TabbedActivity instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectCurrentSessionUpdateManager(TabbedActivity instance,
      CurrentSessionUpdateManager currentSessionUpdateManager) {
    instance.currentSessionUpdateManager = currentSessionUpdateManager;
  }
}
