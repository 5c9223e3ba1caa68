/*
 * Constructs CustomWebSocketListener objects from two per-call values, a reconnect flag and a
 * Semaphore, plus four services drawn from injected providers. ConnectionServerManager arrives
 * through a provider rather than as a value, so it is looked up only when get runs, which lets
 * ConnectionServerManager itself depend on a listener factory built from this class.
 */
package com.valradex.mobile.Network;

import android.content.Context;

import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;

import java.util.concurrent.Semaphore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomWebSocketListener_Factory {
  // Held as a provider and never resolved in the constructor. Resolving it early would make
  // building this factory require a ConnectionServerManager, which itself needs this factory.
  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CamerasStatisticManager> camerasStatisticManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public CustomWebSocketListener_Factory(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<Context> contextProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.loggerProvider = loggerProvider;
    this.camerasStatisticManagerProvider = camerasStatisticManagerProvider;
    this.contextProvider = contextProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  // Providers are resolved left to right on every call, so each listener gets whatever the
  // ConnectionServerManager provider returns at that moment. The caller's semaphore object is
  // handed on as is and is not copied here.
  public CustomWebSocketListener get(boolean isReconnect, Semaphore startedConnectionSemaphore) {
    return newInstance(connectionServerManagerProvider.get(), loggerProvider.get(), camerasStatisticManagerProvider.get(), contextProvider.get(), isReconnect, startedConnectionSemaphore, googleAnalyticsReporterProvider.get());
  }

  public static CustomWebSocketListener_Factory create(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<Context> contextProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new CustomWebSocketListener_Factory(connectionServerManagerProvider, loggerProvider, camerasStatisticManagerProvider, contextProvider, googleAnalyticsReporterProvider);
  }

  // The two per-call values sit between the context and the reporter in the constructor's order,
  // unlike get, where they come first; keep this mapping when the constructor changes.
  public static CustomWebSocketListener newInstance(ConnectionServerManager connectionServerManager,
      Logger logger, CamerasStatisticManager camerasStatisticManager, Context context,
      boolean isReconnect, Semaphore startedConnectionSemaphore,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new CustomWebSocketListener(connectionServerManager, logger, camerasStatisticManager, context, isReconnect, startedConnectionSemaphore, googleAnalyticsReporter);
  }
}
