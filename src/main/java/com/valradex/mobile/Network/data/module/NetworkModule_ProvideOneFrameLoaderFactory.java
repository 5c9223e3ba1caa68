/*
 * Exposes a OneFrameLoaderImpl as the OneFrameLoader interface for Dagger. Each get call first
 * asks the provider for an implementation. It then routes that implementation through the module's
 * provideOneFrameLoader method via the static helper, which null-checks whatever the module
 * returns.
 */
package com.valradex.mobile.network.data.module;

import com.valradex.mobile.network.data.OneFrameLoaderImpl;
import com.valradex.mobile.network.domain.OneFrameLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOneFrameLoaderFactory implements Factory<OneFrameLoader> {
  private final NetworkModule module;

  private final Provider<OneFrameLoaderImpl> oneFrameLoaderImplProvider;

  public NetworkModule_ProvideOneFrameLoaderFactory(NetworkModule module,
      Provider<OneFrameLoaderImpl> oneFrameLoaderImplProvider) {
    this.module = module;
    this.oneFrameLoaderImplProvider = oneFrameLoaderImplProvider;
  }

  @Override
  public OneFrameLoader get() {
    return provideOneFrameLoader(module, oneFrameLoaderImplProvider.get());
  }

  public static NetworkModule_ProvideOneFrameLoaderFactory create(NetworkModule module,
      Provider<OneFrameLoaderImpl> oneFrameLoaderImplProvider) {
    return new NetworkModule_ProvideOneFrameLoaderFactory(module, oneFrameLoaderImplProvider);
  }

  public static OneFrameLoader provideOneFrameLoader(NetworkModule instance,
      OneFrameLoaderImpl bound) {
    // A null return from the module method raises a NullPointerException here instead of reaching
    // the object that depends on OneFrameLoader.
    return Preconditions.checkNotNullFromProvides(instance.provideOneFrameLoader(bound));
  }
}
