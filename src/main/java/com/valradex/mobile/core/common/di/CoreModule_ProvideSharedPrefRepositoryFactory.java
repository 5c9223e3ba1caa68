/*
 * Supplies a SharedPrefRepository that CoreModule builds from a Context and an IRebranding. get
 * resolves both providers in that order and passes them, with the module, to the static
 * provideSharedPrefRepository. That method throws NullPointerException if the module returns null.
 * The repository it yields feeds the app review, HTTP client builder and localization factories in
 * this package.
 */
package com.valradex.mobile.core.common.di;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideSharedPrefRepositoryFactory implements Factory<SharedPrefRepository> {
  /**
   * The module is passed in rather than created, so the same CoreModule object backs every
   * repository this factory builds.
   */
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IRebranding> rebrandingProvider;

  public CoreModule_ProvideSharedPrefRepositoryFactory(CoreModule module,
      Provider<Context> contextProvider, Provider<IRebranding> rebrandingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rebrandingProvider = rebrandingProvider;
  }

  @Override
  public SharedPrefRepository get() {
    return provideSharedPrefRepository(module, contextProvider.get(), rebrandingProvider.get());
  }

  public static CoreModule_ProvideSharedPrefRepositoryFactory create(CoreModule module,
      Provider<Context> contextProvider, Provider<IRebranding> rebrandingProvider) {
    return new CoreModule_ProvideSharedPrefRepositoryFactory(module, contextProvider, rebrandingProvider);
  }

  public static SharedPrefRepository provideSharedPrefRepository(CoreModule instance,
      Context context, IRebranding rebranding) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefRepository(context, rebranding));
  }
}
