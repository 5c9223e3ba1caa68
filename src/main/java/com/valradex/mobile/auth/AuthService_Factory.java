/*
 * Supplies AuthService objects for Dagger from ten providers: logging, shared preferences, server
 * data, server config updates, rebranding, settings, and four factories for view-grid, tree,
 * main-page and moments repositories. The constructor and create only keep the providers. Each get
 * resolves every provider and passes the results to newInstance, which calls the AuthService
 * constructor. No caching happens here, so whether one AuthService is shared is settled by
 * whatever wraps this factory. AuthServiceConflictResolver_Factory and the fragment injectors in
 * this document request this same AuthService type through their providers.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;
import com.valradex.mobile.settings.domain.SettingsRepository;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthService_Factory implements Factory<AuthService> {
  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  /**
   * Among the factories in this document, only this one asks for a ServerConfigUpdateManager; the
   * conflict resolver receives no such provider.
   */
  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the ten providers in the same order as newInstance's parameters. No dependency is
   * created yet, which lets the graph be wired before any service exists.
   */
  public AuthService_Factory(Provider<Logger> loggerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.mainPageRepositoryFactoryProvider = mainPageRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Each call builds a new AuthService, resolving the ten providers left to right. If a provider
   * throws, construction stops and no service is returned.
   */
  @Override
  public AuthService get() {
    return newInstance(loggerProvider.get(), sharedPrefRepositoryProvider.get(), serversRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), serverConfigUpdateManagerProvider.get(), mainPageRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get(), rebrandingProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring the graph; it is equivalent to calling the constructor with the
   * same providers.
   */
  public static AuthService_Factory create(Provider<Logger> loggerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AuthService_Factory(loggerProvider, sharedPrefRepositoryProvider, serversRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, serverConfigUpdateManagerProvider, mainPageRepositoryFactoryProvider, momentsRepositoryFactoryProvider, rebrandingProvider, settingsRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so it can build an AuthService without any providers.
   * Argument order must match the AuthService constructor, with rebranding and settings last.
   */
  public static AuthService newInstance(Logger logger, SharedPrefRepository sharedPrefRepository,
      ServersRepository serversRepository,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory,
      ServerConfigUpdateManager serverConfigUpdateManager,
      MainPageRepositoryFactory mainPageRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory, IRebranding rebranding,
      SettingsRepository settingsRepository) {
    return new AuthService(logger, sharedPrefRepository, serversRepository, viewGridsRepositoryFactory, treesRepositoryFactory, serverConfigUpdateManager, mainPageRepositoryFactory, momentsRepositoryFactory, rebranding, settingsRepository);
  }
}
