/*
 * Fills three fields of a CamerasFragment from Dagger providers. The instance keeps one provider
 * per dependency. Each injectMembers call asks every provider for a value and hands it to a static
 * setter, which assigns the fragment's field directly. The static setters can also be called on
 * their own to set a single field.
 */
package com.valradex.mobile.cameras.ui;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamerasFragment_MembersInjector implements MembersInjector<CamerasFragment> {
  /**
   * Providers are only asked for values inside injectMembers, never at construction.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public CamerasFragment_MembersInjector(Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<CamerasFragment> create(
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new CamerasFragment_MembersInjector(deviceInfoProvider, serverConfigUpdateManagerProvider, localizationServiceProvider);
  }

  @Override
  public void injectMembers(CamerasFragment instance) {
    // Fields are set in this order: device info, server config manager, localization service. If a
    // provider throws, the fields after it stay unset.
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectDeviceInfoProvider(CamerasFragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    // Direct assignment requires these fields to be visible from this package, so they cannot be
    // private in CamerasFragment.
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectServerConfigUpdateManager(CamerasFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectLocalizationService(CamerasFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
