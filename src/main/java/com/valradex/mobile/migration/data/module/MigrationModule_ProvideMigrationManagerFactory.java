/*
 * Turns MigrationModule.provideMigrationManager into a Dagger Factory for the MigrationManager
 * interface. Each get() obtains a MigrationManagerImpl from its Provider and passes it through the
 * module method, using the module held since construction.
 */
package com.valradex.mobile.migration.data.module;

import com.valradex.mobile.migration.data.MigrationManagerImpl;
import com.valradex.mobile.migration.domain.MigrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrationModule_ProvideMigrationManagerFactory implements Factory<MigrationManager> {
  private final MigrationModule module;

  private final Provider<MigrationManagerImpl> migrationManagerProvider;

  public MigrationModule_ProvideMigrationManagerFactory(MigrationModule module,
      Provider<MigrationManagerImpl> migrationManagerProvider) {
    this.module = module;
    this.migrationManagerProvider = migrationManagerProvider;
  }

  @Override
  public MigrationManager get() {
    return provideMigrationManager(module, migrationManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MigrationModule_ProvideMigrationManagerFactory create(MigrationModule module,
      Provider<MigrationManagerImpl> migrationManagerProvider) {
    return new MigrationModule_ProvideMigrationManagerFactory(module, migrationManagerProvider);
  }

  public static MigrationManager provideMigrationManager(MigrationModule module,
      MigrationManagerImpl migrationManagerImpl) {
    // checkNotNullFromProvides throws rather than returning when the module method yields null, so
    // the MigrationManager binding never resolves to null.
    return Preconditions.checkNotNullFromProvides(module.provideMigrationManager(migrationManagerImpl));
  }
}
