/*
 * Sets the Logger and DeviceInfoProvider fields of an existing EducationView. injectMembers takes
 * one value from each Provider and assigns it through the static inject methods.
 */
package com.valradex.mobile.gui.controls;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Both fields are written only when injectMembers runs, so the view must not read them before
 * injection.
 */
public final class EducationView_MembersInjector implements MembersInjector<EducationView> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public EducationView_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.loggerProvider = loggerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<EducationView> create(Provider<Logger> loggerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new EducationView_MembersInjector(loggerProvider, deviceInfoProvider);
  }

  /**
   * The logger is assigned first. If the device-info Provider throws, the logger stays set and the
   * device-info field does not.
   */
  @Override
  public void injectMembers(EducationView instance) {
    injectLogger(instance, loggerProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
  }

  public static void injectLogger(EducationView instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDeviceInfoProvider(EducationView instance,
      DeviceInfoProvider deviceInfoProvider) {
    // Writes the view's field directly, so that field must be visible from this package.
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
