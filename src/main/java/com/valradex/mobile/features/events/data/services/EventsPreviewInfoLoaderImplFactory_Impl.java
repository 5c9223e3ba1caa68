/*
 * Implements EventsPreviewInfoLoaderImplFactory by forwarding each create call, with its scope,
 * server and camera id, to EventsPreviewInfoLoaderImpl_Factory.get, which supplies the remaining
 * dependencies. The static creators wrap one instance in Dagger's InstanceFactory, so that
 * provider returns the same factory object on every get.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.core.common.models.Server;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EventsPreviewInfoLoaderImplFactory_Impl implements EventsPreviewInfoLoaderImplFactory {
  private final EventsPreviewInfoLoaderImpl_Factory delegateFactory;

  EventsPreviewInfoLoaderImplFactory_Impl(EventsPreviewInfoLoaderImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EventsPreviewInfoLoaderImpl create(CoroutineScope scope, Server server, String cameraId) {
    return delegateFactory.get(scope, server, cameraId);
  }

  public static Provider<EventsPreviewInfoLoaderImplFactory> create(
      EventsPreviewInfoLoaderImpl_Factory delegateFactory) {
    return InstanceFactory.create(new EventsPreviewInfoLoaderImplFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as Dagger's own Provider interface instead of the
   * javax one.
   */
  public static dagger.internal.Provider<EventsPreviewInfoLoaderImplFactory> createFactoryProvider(
      EventsPreviewInfoLoaderImpl_Factory delegateFactory) {
    return InstanceFactory.create(new EventsPreviewInfoLoaderImplFactory_Impl(delegateFactory));
  }
}
