/*
 * Builds AuthServiceConflictResolverImpl objects that need one value known only at call time, an
 * IAuthServiceConflictResolverCallback, besides eight dependencies drawn from Providers. Because
 * of that extra argument it does not implement Dagger's Factory, whose get() takes none. Instead,
 * its own get(coreCallback) is called by AuthServiceConflictResolverImpl_Factory_Impl, which
 * exposes it through the resolver's nested Factory interface. The callback is placed first, and
 * the injected values follow it, each fetched from its Provider again on every call.
 */
package com.valradex.mobile.auth.data;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.auth.domain.IAuthServiceConflictResolverCallback;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import javax.inject.Provider;

public final class AuthServiceConflictResolverImpl_Factory {
  private final Provider<Logger> loggerProvider;

  /**
   * The resolver receives an AccountManager alongside the servers repository and the same four
   * repository factories (view grids, trees, main page, moments) that AccountManagerImpl_Factory
   * takes.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider;

  private final Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider;

  public AuthServiceConflictResolverImpl_Factory(Provider<Logger> loggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.mainPageRepositoryFactoryProvider = mainPageRepositoryFactoryProvider;
    this.momentsRepositoryFactoryProvider = momentsRepositoryFactoryProvider;
  }

  /**
   * coreCallback is passed through as given, with no null check here. Each call yields a distinct
   * resolver tied to its own callback, and all eight Providers are queried again on every call.
   */
  public AuthServiceConflictResolverImpl get(IAuthServiceConflictResolverCallback coreCallback) {
    return newInstance(coreCallback, loggerProvider.get(), accountManagerProvider.get(), serversRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), sharedPrefRepositoryProvider.get(), mainPageRepositoryFactoryProvider.get(), momentsRepositoryFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes only the Providers, since the callback is
   * supplied later, per get() call.
   */
  public static AuthServiceConflictResolverImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MainPageRepositoryFactory> mainPageRepositoryFactoryProvider,
      Provider<MomentsRepositoryFactory> momentsRepositoryFactoryProvider) {
    return new AuthServiceConflictResolverImpl_Factory(loggerProvider, accountManagerProvider, serversRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, sharedPrefRepositoryProvider, mainPageRepositoryFactoryProvider, momentsRepositoryFactoryProvider);
  }

  /**
   * Direct construction path. coreCallback comes first, matching the resolver constructor's
   * parameter order, followed by the eight dependencies.
   */
  public static AuthServiceConflictResolverImpl newInstance(
      IAuthServiceConflictResolverCallback coreCallback, Logger logger,
      AccountManager accountManager, ServersRepository serversRepository,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory, SharedPrefRepository sharedPrefRepository,
      MainPageRepositoryFactory mainPageRepositoryFactory,
      MomentsRepositoryFactory momentsRepositoryFactory) {
    return new AuthServiceConflictResolverImpl(coreCallback, logger, accountManager, serversRepository, viewGridsRepositoryFactory, treesRepositoryFactory, sharedPrefRepository, mainPageRepositoryFactory, momentsRepositoryFactory);
  }
}
