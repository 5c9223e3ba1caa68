/*
 * Supplies a LocalizationService that CoreModule builds from a Context, a SharedPrefRepository and
 * an IRebranding. get resolves the three providers, then the static provideLocalizationService
 * calls the module and throws if it returns null. CoreModule also produces the
 * SharedPrefRepository and the IRebranding, and the repository itself needs an IRebranding. So the
 * rebranding binding must be available before either the repository or this service can be built.
 */
package com.valradex.mobile.core.common.di;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideLocalizationServiceFactory implements Factory<LocalizationService> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<IRebranding> rebrandingProvider;

  public CoreModule_ProvideLocalizationServiceFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<IRebranding> rebrandingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.rebrandingProvider = rebrandingProvider;
  }

  @Override
  public LocalizationService get() {
    // Arguments resolve left to right: context first, then shared preferences, then rebranding.
    return provideLocalizationService(module, contextProvider.get(), sharedPrefRepositoryProvider.get(), rebrandingProvider.get());
  }

  public static CoreModule_ProvideLocalizationServiceFactory create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<IRebranding> rebrandingProvider) {
    return new CoreModule_ProvideLocalizationServiceFactory(module, contextProvider, sharedPrefRepositoryProvider, rebrandingProvider);
  }

  public static LocalizationService provideLocalizationService(CoreModule instance, Context context,
      SharedPrefRepository sharedPrefRepository, IRebranding rebranding) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizationService(context, sharedPrefRepository, rebranding));
  }
}
