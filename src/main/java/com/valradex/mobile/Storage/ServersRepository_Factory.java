/*
 * Supplies ServersRepository instances to the Dagger graph as a Factory. Seven providers are
 * stored when the factory is made, through either the constructor or create. Each get call reads
 * one value from every provider and passes them to newInstance, which runs the ServersRepository
 * constructor. Nothing is cached here, so every get returns a new repository, and the providers
 * decide whether its dependencies are shared.
 */
package com.valradex.mobile.Storage;

import android.content.Context;

import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServersRepository_Factory implements Factory<ServersRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MainPageRepositoryFactory> mainPageFactoryProvider;

  private final Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider;

  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  public ServersRepository_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<MainPageRepositoryFactory> mainPageFactoryProvider,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.mainPageFactoryProvider = mainPageFactoryProvider;
    this.currentAppViewGridsRepositoryProvider = currentAppViewGridsRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.filtersRepositoryFactoryProvider = filtersRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
  }

  @Override
  public ServersRepository get() {
    // Providers are asked in the order context, logger, main page factory, grids repository, push
    // notification repository, filters factory, moments factory. If one throws, no repository is
    // created and the later providers are not asked.
    return newInstance(contextProvider.get(), loggerProvider.get(), mainPageFactoryProvider.get(), currentAppViewGridsRepositoryProvider.get(), pushNotificationRepositoryProvider.get(), filtersRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. The seven providers must be given in the same order;
   * because every parameter has a distinct generic type, a misordered call fails to compile.
   */
  public static ServersRepository_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<MainPageRepositoryFactory> mainPageFactoryProvider,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<EventsPanelFiltersRepositoryFactory> filtersRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    return new ServersRepository_Factory(contextProvider, loggerProvider, mainPageFactoryProvider, currentAppViewGridsRepositoryProvider, pushNotificationRepositoryProvider, filtersRepositoryFactoryProvider, momentsRepositoryFactoryProvider);
  }

  /**
   * Builds a repository straight from ready values, skipping the providers. Argument order follows
   * the ServersRepository constructor, context and logger first, then the main page factory, the
   * grids and push notification repositories, and the filters and moments factories.
   */
  public static ServersRepository newInstance(Context context, Logger logger,
      MainPageRepositoryFactory mainPageFactory,
      CurrentAppViewGridsRepositoryImpl currentAppViewGridsRepository,
      PushNotificationRepositoryImpl pushNotificationRepository,
      EventsPanelFiltersRepositoryFactory filtersRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory) {
    return new ServersRepository(context, logger, mainPageFactory, currentAppViewGridsRepository, pushNotificationRepository, filtersRepositoryFactory, momentsRepositoryFactory);
  }
}
