/*
 * Assembles SystemHealthCamerasTreeManagerImpl objects for Dagger from four providers: a server
 * manager, a trees repository factory, a cameras tree fetcher and a system health cameras tree
 * data source. The providers are stored by the constructor or by create() and are queried only in
 * get(). get() forwards the four results to newInstance and so to the manager's constructor. No
 * dependency is resolved while the factory itself is being wired.
 */
package com.valradex.mobile.health.data;

import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemHealthCamerasTreeManagerImpl_Factory implements Factory<SystemHealthCamerasTreeManagerImpl> {
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  /**
   * This field is typed against the SystemHealthCamerasTreeDataSource interface, so any binding
   * for that interface can be supplied. Which implementation the manager receives is decided by
   * the provider passed in, not here.
   */
  private final Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider;

  public SystemHealthCamerasTreeManagerImpl_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.systemHealthCamerasTreeDataSourceProvider = systemHealthCamerasTreeDataSourceProvider;
  }

  @Override
  public SystemHealthCamerasTreeManagerImpl get() {
    // Every call builds a separate manager and asks each provider anew. A null provider given to
    // the constructor is not rejected there and only surfaces here as a NullPointerException.
    return newInstance(serverManagerProvider.get(), treesRepositoryFactoryProvider.get(), camerasTreeFetcherProvider.get(), systemHealthCamerasTreeDataSourceProvider.get());
  }

  public static SystemHealthCamerasTreeManagerImpl_Factory create(
      Provider<ServerManager> serverManagerProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<SystemHealthCamerasTreeDataSource> systemHealthCamerasTreeDataSourceProvider) {
    return new SystemHealthCamerasTreeManagerImpl_Factory(serverManagerProvider, treesRepositoryFactoryProvider, camerasTreeFetcherProvider, systemHealthCamerasTreeDataSourceProvider);
  }

  public static SystemHealthCamerasTreeManagerImpl newInstance(ServerManager serverManager,
      TreesRepositoryFactory treesRepositoryFactory, CamerasTreeFetcher camerasTreeFetcher,
      SystemHealthCamerasTreeDataSource systemHealthCamerasTreeDataSource) {
    // The parameter order must match the manager's constructor. All four types differ, so the
    // compiler catches any misordering.
    return new SystemHealthCamerasTreeManagerImpl(serverManager, treesRepositoryFactory, camerasTreeFetcher, systemHealthCamerasTreeDataSource);
  }
}
