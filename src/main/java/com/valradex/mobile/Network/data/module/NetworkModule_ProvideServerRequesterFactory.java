/*
 * Supplies the ServerRequester interface for Dagger. The get method resolves a ServerRequesterImpl
 * from its provider. It then passes that object to the module's provideServerRequester method
 * through the static helper, which checks that the module's result is not null before returning
 * it.
 */
package com.valradex.mobile.network.data.module;

import com.valradex.mobile.network.data.ServerRequesterImpl;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideServerRequesterFactory implements Factory<ServerRequester> {
  private final NetworkModule module;

  private final Provider<ServerRequesterImpl> serverRequesterProvider;

  public NetworkModule_ProvideServerRequesterFactory(NetworkModule module,
      Provider<ServerRequesterImpl> serverRequesterProvider) {
    this.module = module;
    this.serverRequesterProvider = serverRequesterProvider;
  }

  @Override
  public ServerRequester get() {
    return provideServerRequester(module, serverRequesterProvider.get());
  }

  public static NetworkModule_ProvideServerRequesterFactory create(NetworkModule module,
      Provider<ServerRequesterImpl> serverRequesterProvider) {
    return new NetworkModule_ProvideServerRequesterFactory(module, serverRequesterProvider);
  }

  public static ServerRequester provideServerRequester(NetworkModule instance,
      ServerRequesterImpl bound) {
    // The module method, not this class, decides which object is exposed as the interface. This
    // line only forwards the argument and enforces a non-null result.
    return Preconditions.checkNotNullFromProvides(instance.provideServerRequester(bound));
  }
}
