/*
 * Supplies an AppReviewStateManager by asking CoreModule to build one from a SharedPrefRepository.
 * get resolves the repository from its provider on each call. It then passes the module and the
 * repository to the static provideAppReviewStateManager, which rejects a null result from the
 * module.
 */
package com.valradex.mobile.core.common.di;

import com.valradex.mobile.core.common.services.AppReviewStateManager;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideAppReviewStateManagerFactory implements Factory<AppReviewStateManager> {
  private final CoreModule module;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public CoreModule_ProvideAppReviewStateManagerFactory(CoreModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.module = module;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public AppReviewStateManager get() {
    // Each get calls the module method again with a repository fetched anew from the provider.
    return provideAppReviewStateManager(module, sharedPrefRepositoryProvider.get());
  }

  public static CoreModule_ProvideAppReviewStateManagerFactory create(CoreModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new CoreModule_ProvideAppReviewStateManagerFactory(module, sharedPrefRepositoryProvider);
  }

  public static AppReviewStateManager provideAppReviewStateManager(CoreModule instance,
      SharedPrefRepository sharedPrefRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppReviewStateManager(sharedPrefRepository));
  }
}
