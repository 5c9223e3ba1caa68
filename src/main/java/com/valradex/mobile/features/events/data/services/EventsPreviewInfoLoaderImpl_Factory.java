/*
 * Builds EventsPreviewInfoLoaderImpl objects that need both per-call values and injected services.
 * The caller passes a coroutine scope, a server and a camera id, and get fills in the events
 * provider, frame loader, logger and watermark drawer from stored providers. Because its get takes
 * arguments, it cannot implement Dagger's no-argument Factory as the other factories here do.
 * EventsPreviewInfoLoaderImplFactory_Impl wraps it behind an interface.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.core.common.models.Server;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.network.domain.OneFrameLoader;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EventsPreviewInfoLoaderImpl_Factory {
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<OneFrameLoader> oneFrameLoaderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WatermarkDrawer> watermarkDrawerProvider;

  public EventsPreviewInfoLoaderImpl_Factory(Provider<EventsProvider> eventsProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    this.eventsProvider = eventsProvider;
    this.oneFrameLoaderProvider = oneFrameLoaderProvider;
    this.loggerProvider = loggerProvider;
    this.watermarkDrawerProvider = watermarkDrawerProvider;
  }

  /**
   * Runtime arguments come first and the resolved services follow, matching newInstance and the
   * constructor; the four providers are resolved anew on each call.
   */
  public EventsPreviewInfoLoaderImpl get(CoroutineScope scope, Server server, String cameraId) {
    return newInstance(scope, server, cameraId, eventsProvider.get(), oneFrameLoaderProvider.get(), loggerProvider.get(), watermarkDrawerProvider.get());
  }

  public static EventsPreviewInfoLoaderImpl_Factory create(Provider<EventsProvider> eventsProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    return new EventsPreviewInfoLoaderImpl_Factory(eventsProvider, oneFrameLoaderProvider, loggerProvider, watermarkDrawerProvider);
  }

  /**
   * Lets a caller that already holds every object build the loader without any provider.
   */
  public static EventsPreviewInfoLoaderImpl newInstance(CoroutineScope scope, Server server,
      String cameraId, EventsProvider eventsProvider, OneFrameLoader oneFrameLoader, Logger logger,
      WatermarkDrawer watermarkDrawer) {
    return new EventsPreviewInfoLoaderImpl(scope, server, cameraId, eventsProvider, oneFrameLoader, logger, watermarkDrawer);
  }
}
