/*
 * Builds CamerasStatisticManager instances for Dagger. The constructor keeps the five providers in
 * final fields. Each get() call takes one value from every provider, in declaration order, and
 * passes them to newInstance, which calls the manager's five-argument constructor. create is a
 * static equivalent of the constructor. newInstance lets code that already holds the dependencies
 * build a manager without going through providers.
 */
package com.valradex.mobile.CamerasStreamsInfo;

import android.content.Context;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CamerasStatisticManager_Factory implements Factory<CamerasStatisticManager> {
  /**
   * Each provider is stored but not resolved, so no dependency is fetched until get() runs.
   * Whether repeated fetches return one shared object depends on the provider passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CamerasStreamsInfoStorage> camerasStreamsInfoStorageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public CamerasStatisticManager_Factory(Provider<Context> contextProvider,
      Provider<CamerasStreamsInfoStorage> camerasStreamsInfoStorageProvider,
      Provider<Logger> loggerProvider, Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.contextProvider = contextProvider;
    this.camerasStreamsInfoStorageProvider = camerasStreamsInfoStorageProvider;
    this.loggerProvider = loggerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  @Override
  public CamerasStatisticManager get() {
    // Every call builds a new manager, even if the providers hand back shared dependencies. If a
    // provider throws, construction stops before the manager's constructor runs.
    return newInstance(contextProvider.get(), camerasStreamsInfoStorageProvider.get(), loggerProvider.get(), serversRepositoryProvider.get(), localizationServiceProvider.get());
  }

  public static CamerasStatisticManager_Factory create(Provider<Context> contextProvider,
      Provider<CamerasStreamsInfoStorage> camerasStreamsInfoStorageProvider,
      Provider<Logger> loggerProvider, Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new CamerasStatisticManager_Factory(contextProvider, camerasStreamsInfoStorageProvider, loggerProvider, serversRepositoryProvider, localizationServiceProvider);
  }

  public static CamerasStatisticManager newInstance(Context context,
      CamerasStreamsInfoStorage camerasStreamsInfoStorage, Logger logger,
      ServersRepository serversRepository, LocalizationService localizationService) {
    return new CamerasStatisticManager(context, camerasStreamsInfoStorage, logger, serversRepository, localizationService);
  }
}
