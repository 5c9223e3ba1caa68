/*
 * Implements PtzRequesterFactory by forwarding each create call to PtzRequester_Factory, which
 * adds a Logger from its provider to the caller's server, camera id and scope. Both static helpers
 * wrap one new Impl in an InstanceFactory, so every get on the returned provider yields that same
 * factory object. The two helpers differ only in their declared provider type.
 */
package com.valradex.mobile.Ptz;

import com.valradex.mobile.core.common.models.Server;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PtzRequesterFactory_Impl implements PtzRequesterFactory {
  private final PtzRequester_Factory delegateFactory;

  PtzRequesterFactory_Impl(PtzRequester_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PtzRequester create(Server server, String cameraId, CoroutineScope scope) {
    return delegateFactory.get(server, cameraId, scope);
  }

  public static Provider<PtzRequesterFactory> create(PtzRequester_Factory delegateFactory) {
    return InstanceFactory.create(new PtzRequesterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PtzRequesterFactory> createFactoryProvider(
      PtzRequester_Factory delegateFactory) {
    return InstanceFactory.create(new PtzRequesterFactory_Impl(delegateFactory));
  }
}
