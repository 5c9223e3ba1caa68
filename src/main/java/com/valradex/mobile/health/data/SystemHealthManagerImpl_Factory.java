/*
 * Makes SystemHealthManagerImpl objects for Dagger from a SystemInfoProvider, a Logger and a
 * LocalizationService. The constructor and create() only keep the three providers. get() resolves
 * each provider when a manager is requested and passes the values through newInstance to the
 * constructor, so each call yields a new manager.
 */
package com.valradex.mobile.health.data;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.health.domain.SystemInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemHealthManagerImpl_Factory implements Factory<SystemHealthManagerImpl> {
  /**
   * Unlike the other fields, this one lacks the Provider suffix, yet it is still a
   * Provider<SystemInfoProvider> and is resolved only inside get().
   */
  private final Provider<SystemInfoProvider> systemInfoProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public SystemHealthManagerImpl_Factory(Provider<SystemInfoProvider> systemInfoProvider,
      Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.systemInfoProvider = systemInfoProvider;
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  @Override
  public SystemHealthManagerImpl get() {
    // Resolution follows constructor order: system info, then logger, then localization. If any
    // provider throws, no manager is created.
    return newInstance(systemInfoProvider.get(), loggerProvider.get(), localizationServiceProvider.get());
  }

  public static SystemHealthManagerImpl_Factory create(
      Provider<SystemInfoProvider> systemInfoProvider, Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new SystemHealthManagerImpl_Factory(systemInfoProvider, loggerProvider, localizationServiceProvider);
  }

  public static SystemHealthManagerImpl newInstance(SystemInfoProvider systemInfoProvider,
      Logger logger, LocalizationService localizationService) {
    return new SystemHealthManagerImpl(systemInfoProvider, logger, localizationService);
  }
}
