/*
 * Creates EventsPanelStateManagerFactoryImpl objects for Dagger from four dependencies: the events
 * preferences repository, the server config update manager, the analytics reporter and the server
 * manager. The constructor only stores their providers. get resolves all four and forwards them,
 * in that fixed order, to newInstance, which calls the constructor. create and the public
 * constructor build the same factory, and newInstance can be called directly with ready objects.
 */
package com.valradex.mobile.features.events.data.services;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsPanelStateManagerFactoryImpl_Factory implements Factory<EventsPanelStateManagerFactoryImpl> {
  private final Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Stores providers without calling them, so no dependency is resolved until get runs.
   */
  public EventsPanelStateManagerFactoryImpl_Factory(
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.eventsPreferencesRepositoryProvider = eventsPreferencesRepositoryProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public EventsPanelStateManagerFactoryImpl get() {
    // Providers are resolved left to right in argument order; if one throws, the later ones are
    // not resolved and no instance is made.
    return newInstance(eventsPreferencesRepositoryProvider.get(), serverConfigUpdateManagerProvider.get(), googleAnalyticsReporterProvider.get(), serverManagerProvider.get());
  }

  public static EventsPanelStateManagerFactoryImpl_Factory create(
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new EventsPanelStateManagerFactoryImpl_Factory(eventsPreferencesRepositoryProvider, serverConfigUpdateManagerProvider, googleAnalyticsReporterProvider, serverManagerProvider);
  }

  /**
   * Argument order must match the constructor's parameter order exactly, since each value is
   * passed through unchanged by position.
   */
  public static EventsPanelStateManagerFactoryImpl newInstance(
      EventsPreferencesRepository eventsPreferencesRepository,
      ServerConfigUpdateManager serverConfigUpdateManager,
      GoogleAnalyticsReporter googleAnalyticsReporter, ServerManager serverManager) {
    return new EventsPanelStateManagerFactoryImpl(eventsPreferencesRepository, serverConfigUpdateManager, googleAnalyticsReporter, serverManager);
  }
}
