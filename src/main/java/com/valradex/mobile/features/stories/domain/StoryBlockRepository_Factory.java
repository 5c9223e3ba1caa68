/*
 * Builds StoryBlockRepository objects from six Providers, one for each constructor argument. The
 * Providers are stored once, through create or the constructor. Each later get call asks every
 * Provider for a value and passes the six results to newInstance, which calls the repository
 * constructor. The factory keeps no instance, so every get call returns a newly constructed
 * repository.
 */
package com.valradex.mobile.features.stories.domain;

import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.PasscodeMaster;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.health.domain.MonitoringSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryBlockRepository_Factory implements Factory<StoryBlockRepository> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<PasscodeMaster> passcodeMasterProvider;

  /**
   * The generic argument is part of the type, so only a Provider of NavigationApi parameterised
   * with StoriesDirections fits here.
   */
  private final Provider<NavigationApi<StoriesDirections>> navigationProvider;

  private final Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;

  public StoryBlockRepository_Factory(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<NavigationApi<StoriesDirections>> navigationProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.passcodeMasterProvider = passcodeMasterProvider;
    this.navigationProvider = navigationProvider;
    this.mainPageRepositoryFactoryProvider = mainPageRepositoryFactoryProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
  }

  /**
   * Implements the Provider contract of Dagger's Factory, so the repository can be handed to other
   * Providers and injectors in the graph.
   */
  @Override
  public StoryBlockRepository get() {
    // Java evaluates the arguments left to right, so the Providers are queried in field order. If
    // one throws, the Providers after it are never called and no repository is built.
    return newInstance(sharedPrefRepositoryProvider.get(), passcodeMasterProvider.get(), navigationProvider.get(), mainPageRepositoryFactoryProvider.get(), serverManagerProvider.get(), monitoringSessionManagerProvider.get());
  }

  /**
   * Only stores the six Providers. None of them is called until get runs.
   */
  public static StoryBlockRepository_Factory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<NavigationApi<StoriesDirections>> navigationProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    return new StoryBlockRepository_Factory(sharedPrefRepositoryProvider, passcodeMasterProvider, navigationProvider, mainPageRepositoryFactoryProvider, serverManagerProvider, monitoringSessionManagerProvider);
  }

  /**
   * Can also build a repository from ready objects without any Providers. Nothing is checked for
   * null here, and the arguments are passed straight through in the constructor's order.
   */
  public static StoryBlockRepository newInstance(SharedPrefRepository sharedPrefRepository,
      PasscodeMaster passcodeMaster, NavigationApi<StoriesDirections> navigation,
      MainPageRepositoryFactory mainPageRepositoryFactory, ServerManager serverManager,
      MonitoringSessionManager monitoringSessionManager) {
    return new StoryBlockRepository(sharedPrefRepository, passcodeMaster, navigation, mainPageRepositoryFactory, serverManager, monitoringSessionManager);
  }
}
