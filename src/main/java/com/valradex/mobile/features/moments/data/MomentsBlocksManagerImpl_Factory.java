/*
 * Builds MomentsBlocksManagerImpl for Dagger from nine Providers. get() resolves each provider
 * once and passes the results to newInstance, which calls the manager's constructor. create()
 * assembles the factory for the dependency graph, while newInstance can be used directly when the
 * dependencies are already built. Only the providers are stored, so the factory keeps no state
 * between get() calls and each call yields a new manager.
 */
package com.valradex.mobile.features.moments.data;

import android.content.Context;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsBlocksManagerImpl_Factory implements Factory<MomentsBlocksManagerImpl> {
  /**
   * Provider of the moments repository factory; the matching constructor and newInstance parameter
   * is named just factory.
   */
  private final Provider<MomentsRepositoryFactory> factoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Holds a Provider of EventsProvider, despite lacking the Provider suffix the other fields
   * carry.
   */
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  /**
   * An Android Context is resolved like any other dependency; which Context is bound is decided by
   * the graph, not here.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only assigns the providers; none is called here, so a provider that throws does so from get().
   */
  public MomentsBlocksManagerImpl_Factory(Provider<MomentsRepositoryFactory> factoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<EventsProvider> eventsProvider, Provider<ServerManager> serverManagerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Context> contextProvider) {
    this.factoryProvider = factoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.eventsProvider = eventsProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all nine providers left to right in constructor order on every call, then constructs
   * a fresh manager through newInstance.
   */
  @Override
  public MomentsBlocksManagerImpl get() {
    return newInstance(factoryProvider.get(), localizationServiceProvider.get(), eventsProvider.get(), serverManagerProvider.get(), serverConfigUpdateManagerProvider.get(), googleAnalyticsReporterProvider.get(), camerasRepositoryFactoryProvider.get(), camerasTreeFetcherProvider.get(), contextProvider.get());
  }

  /**
   * Returns a new factory on each call, as the static route used instead of the constructor.
   */
  public static MomentsBlocksManagerImpl_Factory create(
      Provider<MomentsRepositoryFactory> factoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<EventsProvider> eventsProvider, Provider<ServerManager> serverManagerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Context> contextProvider) {
    return new MomentsBlocksManagerImpl_Factory(factoryProvider, localizationServiceProvider, eventsProvider, serverManagerProvider, serverConfigUpdateManagerProvider, googleAnalyticsReporterProvider, camerasRepositoryFactoryProvider, camerasTreeFetcherProvider, contextProvider);
  }

  /**
   * Argument order must match MomentsBlocksManagerImpl's constructor, so a change there needs the
   * same change here, in get() and in create(). The Context is handed to the manager unchanged.
   */
  public static MomentsBlocksManagerImpl newInstance(MomentsRepositoryFactory factory,
      LocalizationService localizationService, EventsProvider eventsProvider,
      ServerManager serverManager, ServerConfigUpdateManager serverConfigUpdateManager,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      CamerasRepositoryFactory camerasRepositoryFactory,
      CamerasTreeFetcher camerasTreeFetcher, Context context) {
    return new MomentsBlocksManagerImpl(factory, localizationService, eventsProvider, serverManager, serverConfigUpdateManager, googleAnalyticsReporter, camerasRepositoryFactory, camerasTreeFetcher, context);
  }
}
