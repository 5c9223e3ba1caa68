/*
 * Implements CustomWebSocketListenerFactory by forwarding the two per-connection values to
 * CustomWebSocketListener_Factory, which adds the injected services. Both static methods wrap a
 * single adapter in an InstanceFactory, so the provider always hands out that one adapter.
 */
package com.valradex.mobile.Network;

import dagger.internal.InstanceFactory;

import java.util.concurrent.Semaphore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomWebSocketListenerFactory_Impl implements CustomWebSocketListenerFactory {
  private final CustomWebSocketListener_Factory delegateFactory;

  CustomWebSocketListenerFactory_Impl(CustomWebSocketListener_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The reconnect flag and the semaphore pass through unchanged and in the same order, and each
  // call yields a new listener.
  @Override
  public CustomWebSocketListener create(boolean isReconnect,
      Semaphore startedConnectionSemaphore) {
    return delegateFactory.get(isReconnect, startedConnectionSemaphore);
  }

  public static Provider<CustomWebSocketListenerFactory> create(
      CustomWebSocketListener_Factory delegateFactory) {
    return InstanceFactory.create(new CustomWebSocketListenerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CustomWebSocketListenerFactory> createFactoryProvider(
      CustomWebSocketListener_Factory delegateFactory) {
    return InstanceFactory.create(new CustomWebSocketListenerFactory_Impl(delegateFactory));
  }
}
