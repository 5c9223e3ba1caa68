/*
 * Adapts MigrationModule.provideLegacyViewGridsRepository into a Dagger Factory. get() takes a
 * LegacyViewGridsRepositoryImpl from its Provider and hands it to the module method, which returns
 * it as the LegacyViewGridsRepository interface type. The module instance is held for the
 * factory's lifetime, so every call goes through the same module object.
 */
package com.valradex.mobile.migration.data.module;

import com.valradex.mobile.migration.data.legacy.LegacyViewGridsRepositoryImpl;
import com.valradex.mobile.migration.domain.legacy.LegacyViewGridsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrationModule_ProvideLegacyViewGridsRepositoryFactory implements Factory<LegacyViewGridsRepository> {
  private final MigrationModule module;

  private final Provider<LegacyViewGridsRepositoryImpl> legacyViewGridsRepositoryImplProvider;

  public MigrationModule_ProvideLegacyViewGridsRepositoryFactory(MigrationModule module,
      Provider<LegacyViewGridsRepositoryImpl> legacyViewGridsRepositoryImplProvider) {
    this.module = module;
    this.legacyViewGridsRepositoryImplProvider = legacyViewGridsRepositoryImplProvider;
  }

  @Override
  public LegacyViewGridsRepository get() {
    // A new request goes to the implementation Provider on each call before the result passes
    // through the module method.
    return provideLegacyViewGridsRepository(module, legacyViewGridsRepositoryImplProvider.get());
  }

  public static MigrationModule_ProvideLegacyViewGridsRepositoryFactory create(
      MigrationModule module,
      Provider<LegacyViewGridsRepositoryImpl> legacyViewGridsRepositoryImplProvider) {
    return new MigrationModule_ProvideLegacyViewGridsRepositoryFactory(module, legacyViewGridsRepositoryImplProvider);
  }

  public static LegacyViewGridsRepository provideLegacyViewGridsRepository(MigrationModule module,
      LegacyViewGridsRepositoryImpl legacyViewGridsRepositoryImpl) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands null
    // to callers of this binding.
    return Preconditions.checkNotNullFromProvides(module.provideLegacyViewGridsRepository(legacyViewGridsRepositoryImpl));
  }
}
