/*
 * Produces AccountManagerImpl objects for Dagger from nine Providers. These cover an AuthService,
 * a Logger, shared-preference and servers repositories, a ServerConfigUpdateManager, and factories
 * for view-grid, tree, main-page and moments repositories. Values are resolved only inside get(),
 * which passes them by position to newInstance and on to the manager's constructor, so each call
 * builds a separate manager. OldAppFieldsExtractor_Factory and
 * AuthServiceConflictResolverImpl_Factory both ask for an AccountManager, and whether they see one
 * shared manager depends on the binding behind their Provider, not on this class.
 */
package com.valradex.mobile.auth.data;

import com.valradex.mobile.auth.domain.AuthService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  /**
   * ServersRepository arrives typed as the interface. ServersRepositoryImpl_Factory builds one
   * implementation, but which implementation is bound is decided outside this class.
   */
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  public AccountManagerImpl_Factory(Provider<AuthService> authServiceProvider,
      Provider<Logger> loggerProvider, Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.loggerProvider = loggerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.mainPageRepositoryFactoryProvider = mainPageRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Resolution follows field order, starting with authServiceProvider. A Provider that builds
    // its value lazily does that work here, during the call, rather than when the factory was
    // created.
    return newInstance(authServiceProvider.get(), loggerProvider.get(), sharedPrefRepositoryProvider.get(), serversRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), serverConfigUpdateManagerProvider.get(), mainPageRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get());
  }

  /**
   * Mirrors the constructor one-to-one so graph code can obtain the factory through a static call.
   */
  public static AccountManagerImpl_Factory create(Provider<AuthService> authServiceProvider,
      Provider<Logger> loggerProvider, Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    return new AccountManagerImpl_Factory(authServiceProvider, loggerProvider, sharedPrefRepositoryProvider, serversRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, serverConfigUpdateManagerProvider, mainPageRepositoryFactoryProvider, momentsRepositoryFactoryProvider);
  }

  /**
   * Direct construction path for callers holding concrete dependencies. All nine arguments are
   * forwarded untouched and in the same order to the AccountManagerImpl constructor.
   */
  public static AccountManagerImpl newInstance(AuthService authService, Logger logger,
      SharedPrefRepository sharedPrefRepository, ServersRepository serversRepository,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory,
      ServerConfigUpdateManager serverConfigUpdateManager,
      MainPageRepositoryFactory mainPageRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory) {
    return new AccountManagerImpl(authService, logger, sharedPrefRepository, serversRepository, viewGridsRepositoryFactory, treesRepositoryFactory, serverConfigUpdateManager, mainPageRepositoryFactory, momentsRepositoryFactory);
  }
}
