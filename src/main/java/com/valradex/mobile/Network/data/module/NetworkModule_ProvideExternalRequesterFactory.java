/*
 * Supplies the ExternalRequester interface for Dagger by passing an ExternalRequesterImpl from its
 * provider into the module's provideExternalRequester method. The get method first obtains the
 * implementation. It then calls the static provideExternalRequester, which invokes the module
 * method and rejects a null result.
 */
package com.valradex.mobile.network.data.module;

import com.valradex.mobile.network.data.ExternalRequesterImpl;
import com.valradex.mobile.network.domain.ExternalRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideExternalRequesterFactory implements Factory<ExternalRequester> {
  private final NetworkModule module;

  private final Provider<ExternalRequesterImpl> externalRequesterProvider;

  public NetworkModule_ProvideExternalRequesterFactory(NetworkModule module,
      Provider<ExternalRequesterImpl> externalRequesterProvider) {
    this.module = module;
    this.externalRequesterProvider = externalRequesterProvider;
  }

  @Override
  public ExternalRequester get() {
    return provideExternalRequester(module, externalRequesterProvider.get());
  }

  public static NetworkModule_ProvideExternalRequesterFactory create(NetworkModule module,
      Provider<ExternalRequesterImpl> externalRequesterProvider) {
    return new NetworkModule_ProvideExternalRequesterFactory(module, externalRequesterProvider);
  }

  public static ExternalRequester provideExternalRequester(NetworkModule instance,
      ExternalRequesterImpl bound) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands null to a dependent object.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalRequester(bound));
  }
}
