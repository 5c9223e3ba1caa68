/*
 * Builds a MigrationManagerImpl for Dagger by taking one value from each of seven Providers and
 * passing them, in a fixed order, to the MigrationManagerImpl constructor. The Providers are
 * stored once at construction. get() asks each of them again on every call, so whether the seven
 * dependencies are shared or new depends on how each Provider is scoped, not on this class. The
 * static create() and newInstance() build the factory or the object directly, without a Provider
 * graph.
 */
package com.valradex.mobile.migration.data;

import android.content.Context;

import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.migration.domain.MigrationRepository;
import com.valradex.mobile.migration.domain.legacy.LegacyViewGridsRepository;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationManagerImpl_Factory implements Factory<MigrationManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MigrationRepository> migrationRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<LegacyViewGridsRepository> legacyViewGridsRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  /**
   * Stores the Providers without calling them, so no dependency is resolved until get() runs. A
   * null Provider is not checked here and fails only when get() dereferences it.
   */
  public MigrationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<MigrationRepository> migrationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LegacyViewGridsRepository> legacyViewGridsRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.migrationRepositoryProvider = migrationRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.legacyViewGridsRepositoryProvider = legacyViewGridsRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public MigrationManagerImpl get() {
    // Java evaluates these arguments left to right, so the Providers are queried from Context
    // first to SharedPrefRepository last. Every call yields a new MigrationManagerImpl.
    return newInstance(contextProvider.get(), migrationRepositoryProvider.get(), serversRepositoryProvider.get(), legacyViewGridsRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), sharedPrefRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the Providers and does nothing else.
   */
  public static MigrationManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<MigrationRepository> migrationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LegacyViewGridsRepository> legacyViewGridsRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new MigrationManagerImpl_Factory(contextProvider, migrationRepositoryProvider, serversRepositoryProvider, legacyViewGridsRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, sharedPrefRepositoryProvider);
  }

  /**
   * Passes the arguments straight to the constructor without null checks, so a null value reaches
   * MigrationManagerImpl unchanged.
   */
  public static MigrationManagerImpl newInstance(Context context,
      MigrationRepository migrationRepository, ServersRepository serversRepository,
      LegacyViewGridsRepository legacyViewGridsRepository,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory, SharedPrefRepository sharedPrefRepository) {
    return new MigrationManagerImpl(context, migrationRepository, serversRepository, legacyViewGridsRepository, viewGridsRepositoryFactory, treesRepositoryFactory, sharedPrefRepository);
  }
}
