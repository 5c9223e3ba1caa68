/*
 * Supplies the WebSocketManager interface for Dagger. The get method resolves a
 * WebSocketManagerImpl from its provider. It hands that object to the module's
 * provideWebSocketManager method through the static helper, which throws if the module returns
 * null.
 */
package com.valradex.mobile.network.data.module;

import com.valradex.mobile.network.data.WebSocketManagerImpl;
import com.valradex.mobile.network.domain.WebSocketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWebSocketManagerFactory implements Factory<WebSocketManager> {
  private final NetworkModule module;

  private final Provider<WebSocketManagerImpl> webSocketManagerProvider;

  public NetworkModule_ProvideWebSocketManagerFactory(NetworkModule module,
      Provider<WebSocketManagerImpl> webSocketManagerProvider) {
    this.module = module;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public WebSocketManager get() {
    // The implementation is resolved before the module method runs, so a failure in the provider
    // means the module method is never called.
    return provideWebSocketManager(module, webSocketManagerProvider.get());
  }

  public static NetworkModule_ProvideWebSocketManagerFactory create(NetworkModule module,
      Provider<WebSocketManagerImpl> webSocketManagerProvider) {
    return new NetworkModule_ProvideWebSocketManagerFactory(module, webSocketManagerProvider);
  }

  public static WebSocketManager provideWebSocketManager(NetworkModule instance,
      WebSocketManagerImpl bound) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketManager(bound));
  }
}
