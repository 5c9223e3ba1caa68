/*
 * Fills the three dependency fields of a ViewGrids2Fragment from Dagger providers. injectMembers
 * takes one value from each provider and writes it straight into the fragment, in this order:
 * localization service, device info provider, server config update manager. Because the fields are
 * assigned directly from this class, they must be visible to it, which rules out private fields.
 * The static per-field methods let each assignment be done on its own with a value already in
 * hand.
 */
package com.valradex.mobile.viewgrids.ui;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewGrids2Fragment_MembersInjector implements MembersInjector<ViewGrids2Fragment> {
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  public ViewGrids2Fragment_MembersInjector(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  public static MembersInjector<ViewGrids2Fragment> create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    return new ViewGrids2Fragment_MembersInjector(localizationServiceProvider, deviceInfoProvider, serverConfigUpdateManagerProvider);
  }

  @Override
  public void injectMembers(ViewGrids2Fragment instance) {
    // Each provider is read on every injectMembers call. Injecting the same fragment twice
    // rewrites all three fields with whatever the providers return at that time.
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
  }

  public static void injectLocalizationService(ViewGrids2Fragment instance,
      LocalizationService localizationService) {
    // Plain field write with no null check. A null supplied here is stored as is and surfaces only
    // when the fragment uses the field.
    instance.localizationService = localizationService;
  }

  public static void injectDeviceInfoProvider(ViewGrids2Fragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectServerConfigUpdateManager(ViewGrids2Fragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }
}
