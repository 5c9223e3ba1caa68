/*
 * Writes three services into the fields of a ViewGridsFragment. The constructor, reached through
 * create, keeps one Provider per service. injectMembers asks each Provider for a value when it
 * runs and hands that value to the matching static setter, in the order localization, device info,
 * server config. Each static setter can also be called on its own to set one field.
 */
package com.valradex.mobile.viewgrids.ui;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewGridsFragment_MembersInjector implements MembersInjector<ViewGridsFragment> {

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  public ViewGridsFragment_MembersInjector(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {

    this.localizationServiceProvider = localizationServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  public static MembersInjector<ViewGridsFragment> create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    return new ViewGridsFragment_MembersInjector(
        localizationServiceProvider,
        deviceInfoProvider,
        serverConfigUpdateManagerProvider
    );
  }

  /**
   * Calls get on each Provider once per injection, so a Provider that builds new objects gives
   * each fragment its own copy; whatever a Provider returns, null included, is stored as is.
   */
  @Override
  public void injectMembers(ViewGridsFragment instance) {

    injectLocalizationService(
        instance,
        localizationServiceProvider.get()
    );

    injectDeviceInfoProvider(
        instance,
        deviceInfoProvider.get()
    );

    injectServerConfigUpdateManager(
        instance,
        serverConfigUpdateManagerProvider.get()
    );
  }

  public static void injectLocalizationService(
      ViewGridsFragment instance,
      LocalizationService localizationService) {
    // Assigns the field directly, so the field in ViewGridsFragment must stay visible from this
    // package; making it private would break this setter.
    instance.localizationService = localizationService;
  }

  public static void injectDeviceInfoProvider(
      ViewGridsFragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectServerConfigUpdateManager(
      ViewGridsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }
}
