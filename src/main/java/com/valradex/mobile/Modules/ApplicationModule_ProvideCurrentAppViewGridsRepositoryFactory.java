/*
 * Supplies the CurrentAppViewGridsRepository binding to Dagger. On each get call it takes a
 * CurrentAppViewGridsRepositoryImpl from its provider and passes it to the module's provide
 * method. The result is checked for null before it is returned.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.Storage.CurrentAppViewGridsRepositoryImpl;
import com.valradex.mobile.core.common.services.CurrentAppViewGridsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurrentAppViewGridsRepositoryFactory implements Factory<CurrentAppViewGridsRepository> {
  private final ApplicationModule module;

  private final Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryImplProvider;

  public ApplicationModule_ProvideCurrentAppViewGridsRepositoryFactory(ApplicationModule module,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryImplProvider) {
    this.module = module;
    this.currentAppViewGridsRepositoryImplProvider = currentAppViewGridsRepositoryImplProvider;
  }

  @Override
  public CurrentAppViewGridsRepository get() {
    // The impl provider is asked again on every get call, so whether callers share one impl
    // depends on how that provider is bound.
    return provideCurrentAppViewGridsRepository(module, currentAppViewGridsRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideCurrentAppViewGridsRepositoryFactory create(
      ApplicationModule module,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryImplProvider) {
    return new ApplicationModule_ProvideCurrentAppViewGridsRepositoryFactory(module, currentAppViewGridsRepositoryImplProvider);
  }

  public static CurrentAppViewGridsRepository provideCurrentAppViewGridsRepository(
      ApplicationModule instance,
      CurrentAppViewGridsRepositoryImpl currentAppViewGridsRepositoryImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentAppViewGridsRepository(currentAppViewGridsRepositoryImpl));
  }
}
