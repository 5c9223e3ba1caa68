/*
 * Supplies an HttpClientBuilder that CoreModule builds from a SharedPrefRepository. The factory
 * keeps the module and the repository provider. get fetches the repository and routes through the
 * static provideHttpClientBuilder, which calls the module and refuses a null return.
 */
package com.valradex.mobile.core.common.di;

import com.valradex.mobile.core.common.network.HttpClientBuilder;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideHttpClientBuilderFactory implements Factory<HttpClientBuilder> {
  private final CoreModule module;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public CoreModule_ProvideHttpClientBuilderFactory(CoreModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.module = module;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public HttpClientBuilder get() {
    // The repository is resolved before the module method runs, so an exception from that provider
    // stops the builder from being created.
    return provideHttpClientBuilder(module, sharedPrefRepositoryProvider.get());
  }

  public static CoreModule_ProvideHttpClientBuilderFactory create(CoreModule module,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new CoreModule_ProvideHttpClientBuilderFactory(module, sharedPrefRepositoryProvider);
  }

  public static HttpClientBuilder provideHttpClientBuilder(CoreModule instance,
      SharedPrefRepository sharedPrefRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientBuilder(sharedPrefRepository));
  }
}
