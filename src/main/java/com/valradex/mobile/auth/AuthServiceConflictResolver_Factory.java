/*
 * Builds AuthServiceConflictResolver objects from one value known only at call time, the callback,
 * plus eight dependencies taken from providers. The constructor and create only store the
 * providers; nothing is resolved until get, which asks each provider for a value and hands those
 * values, with the callback, to newInstance. newInstance calls the resolver constructor directly,
 * so it can also build a resolver from values the caller already has. Unlike the other factories
 * here, it has no no-argument get, which is why AuthServiceConflictResolverFactory_Impl sits in
 * front of it.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import javax.inject.Provider;

public final class AuthServiceConflictResolver_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  /**
   * Holds the providers unresolved, so building this factory creates no logger, AuthService or
   * repository; that happens on each get.
   */
  public AuthServiceConflictResolver_Factory(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.authServiceProvider = authServiceProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.mainPageRepositoryFactoryProvider = mainPageRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
  }

  /**
   * Resolves all eight providers on every call, in the order of newInstance's parameters. Two
   * resolvers built by two calls share a dependency only if its provider returns the same object
   * each time.
   */
  public AuthServiceConflictResolver get(IAuthServiceConflictResolverCallback serverCallBack) {
    return newInstance(serverCallBack, loggerProvider.get(), authServiceProvider.get(), serversRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), sharedPrefRepositoryProvider.get(), mainPageRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get());
  }

  public static AuthServiceConflictResolver_Factory create(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    return new AuthServiceConflictResolver_Factory(loggerProvider, authServiceProvider, serversRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, sharedPrefRepositoryProvider, mainPageRepositoryFactoryProvider, momentsRepositoryFactoryProvider);
  }

  /**
   * The callback comes first and the rest follow the resolver constructor's parameter order.
   * Adding or reordering a dependency there means changing this list, the fields, the constructor,
   * create and get together.
   */
  public static AuthServiceConflictResolver newInstance(
      IAuthServiceConflictResolverCallback serverCallBack, Logger logger, AuthService authService,
      ServersRepository serversRepository, ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory, SharedPrefRepository sharedPrefRepository,
      MainPageRepositoryFactory mainPageRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory) {
    return new AuthServiceConflictResolver(serverCallBack, logger, authService, serversRepository, viewGridsRepositoryFactory, treesRepositoryFactory, sharedPrefRepository, mainPageRepositoryFactory, momentsRepositoryFactory);
  }
}
