/*
 * Supplies ViewGridsTreeFetcherImpl instances for Dagger from seven injected Providers, one for
 * each constructor argument. The Providers are stored without being resolved. Each get() call asks
 * every Provider for a value in constructor order and passes the values to newInstance, which
 * builds a new fetcher each time. create is the static way to obtain this factory, and newInstance
 * can also be called directly with dependencies that are already built.
 */
package com.valradex.mobile.viewgrids.data.storage;

import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsProvider;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewGridsTreeFetcherImpl_Factory implements Factory<ViewGridsTreeFetcherImpl> {
  // Held as Providers rather than values, so no dependency is resolved until get() runs.
  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<ViewGridsProvider> viewGridsProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<Logger> loggerProvider;

  public ViewGridsTreeFetcherImpl_Factory(
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ViewGridsProvider> viewGridsProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Logger> loggerProvider) {
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.viewGridsProvider = viewGridsProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.loggerProvider = loggerProvider;
  }

  // Returns a new ViewGridsTreeFetcherImpl on every call; whether its dependencies are shared
  // between calls depends on how each Provider is bound.
  @Override
  public ViewGridsTreeFetcherImpl get() {
    return newInstance(viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), viewGridsProvider.get(), serverConfigUpdateManagerProvider.get(), serverManagerProvider.get(), camerasTreeFetcherProvider.get(), loggerProvider.get());
  }

  public static ViewGridsTreeFetcherImpl_Factory create(
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<ViewGridsProvider> viewGridsProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Logger> loggerProvider) {
    return new ViewGridsTreeFetcherImpl_Factory(viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, viewGridsProvider, serverConfigUpdateManagerProvider, serverManagerProvider, camerasTreeFetcherProvider, loggerProvider);
  }

  // The parameter order must match the ViewGridsTreeFetcherImpl constructor. Every parameter has a
  // distinct type, so a swapped argument fails to compile rather than silently passing the wrong
  // dependency.
  public static ViewGridsTreeFetcherImpl newInstance(
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory, ViewGridsProvider viewGridsProvider,
      ServerConfigUpdateManager serverConfigUpdateManager, ServerManager serverManager,
      CamerasTreeFetcher camerasTreeFetcher, Logger logger) {
    return new ViewGridsTreeFetcherImpl(viewGridsRepositoryFactory, treesRepositoryFactory, viewGridsProvider, serverConfigUpdateManager, serverManager, camerasTreeFetcher, logger);
  }
}
