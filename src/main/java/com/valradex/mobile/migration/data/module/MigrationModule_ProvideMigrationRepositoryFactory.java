/*
 * Wraps MigrationModule.provideMigrationRepository as a Dagger Factory for MigrationRepository.
 * get() fetches a MigrationRepositoryImpl from the stored Provider and returns whatever the module
 * method makes of it.
 */
package com.valradex.mobile.migration.data.module;

import com.valradex.mobile.migration.data.MigrationRepositoryImpl;
import com.valradex.mobile.migration.domain.MigrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrationModule_ProvideMigrationRepositoryFactory implements Factory<MigrationRepository> {
  private final MigrationModule module;

  private final Provider<MigrationRepositoryImpl> migrationRepositoryProvider;

  public MigrationModule_ProvideMigrationRepositoryFactory(MigrationModule module,
      Provider<MigrationRepositoryImpl> migrationRepositoryProvider) {
    this.module = module;
    this.migrationRepositoryProvider = migrationRepositoryProvider;
  }

  @Override
  public MigrationRepository get() {
    // Each call asks the Provider again, so whether the same MigrationRepositoryImpl comes back
    // depends on how that Provider is scoped.
    return provideMigrationRepository(module, migrationRepositoryProvider.get());
  }

  public static MigrationModule_ProvideMigrationRepositoryFactory create(MigrationModule module,
      Provider<MigrationRepositoryImpl> migrationRepositoryProvider) {
    return new MigrationModule_ProvideMigrationRepositoryFactory(module, migrationRepositoryProvider);
  }

  public static MigrationRepository provideMigrationRepository(MigrationModule module,
      MigrationRepositoryImpl migrationRepositoryImpl) {
    // Throws through checkNotNullFromProvides when the module returns null, instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(module.provideMigrationRepository(migrationRepositoryImpl));
  }
}
