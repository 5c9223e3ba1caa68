/*
 * Supplies EventsViewModel objects by holding one provider per constructor dependency, thirteen in
 * all. get pulls a value from every provider in constructor order and passes the values to
 * newInstance, which calls the EventsViewModel constructor. The providers are set at construction
 * and never replaced, so each get builds a new view model from whatever the providers return at
 * that moment.
 */
package com.valradex.mobile.features.events.ui.viewmodel;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.features.events.domain.EventsCacheManager;
import com.valradex.mobile.features.events.domain.EventsLoader;
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory;
import com.valradex.mobile.features.events.domain.EventsPanelStateManager;
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository;
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoaderFactory;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * Field order follows the view model constructor's argument order, which get and newInstance
   * both keep.
   */
  private final Provider<EventsLoader> eventsLoaderProvider;

  /**
   * Named without the Provider suffix the other fields carry, but it still holds a Provider of
   * EventsProvider, not an EventsProvider.
   */
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<EventsCacheManager> eventsCacheManagerProvider;

  private final Provider<EventsPanelStateManager> eventsPanelStateManagerProvider;

  /**
   * Supplies a factory object, which the view model receives as is rather than a finished
   * repository.
   */
  private final Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider;

  private final Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider;

  /**
   * Also supplies a factory that is passed through unchanged.
   */
  private final Provider<EventsPreviewInfoLoaderFactory> eventsPreviewInfoLoaderFactoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs.
   */
  public EventsViewModel_Factory(Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<EventsCacheManager> eventsCacheManagerProvider,
      Provider<EventsPanelStateManager> eventsPanelStateManagerProvider,
      Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider,
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider,
      Provider<EventsPreviewInfoLoaderFactory> eventsPreviewInfoLoaderFactoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider, Provider<Logger> loggerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    this.eventsLoaderProvider = eventsLoaderProvider;
    this.eventsProvider = eventsProvider;
    this.eventsCacheManagerProvider = eventsCacheManagerProvider;
    this.eventsPanelStateManagerProvider = eventsPanelStateManagerProvider;
    this.eventsPanelFiltersRepositoryFactoryProvider = eventsPanelFiltersRepositoryFactoryProvider;
    this.eventsPreferencesRepositoryProvider = eventsPreferencesRepositoryProvider;
    this.eventsPreviewInfoLoaderFactoryProvider = eventsPreviewInfoLoaderFactoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.loggerProvider = loggerProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
  }

  @Override
  public EventsViewModel get() {
    // Calls get on all thirteen providers from left to right on every call; if one throws,
    // construction stops and later providers are not queried. For example, if the logger provider
    // fails, the server manager, reporter and watermark providers are never called.
    return newInstance(eventsLoaderProvider.get(), eventsProvider.get(), eventsCacheManagerProvider.get(), eventsPanelStateManagerProvider.get(), eventsPanelFiltersRepositoryFactoryProvider.get(), eventsPreferencesRepositoryProvider.get(), eventsPreviewInfoLoaderFactoryProvider.get(), localizationServiceProvider.get(), dateTimeFormatHelperProvider.get(), loggerProvider.get(), serverManagerProvider.get(), googleAnalyticsReporterProvider.get(), watermarkSettingsRepositoryProvider.get());
  }

  /**
   * Same as the constructor, taking the same thirteen providers in the same order.
   */
  public static EventsViewModel_Factory create(Provider<EventsLoader> eventsLoaderProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<EventsCacheManager> eventsCacheManagerProvider,
      Provider<EventsPanelStateManager> eventsPanelStateManagerProvider,
      Provider<EventsPanelFiltersRepositoryFactory> eventsPanelFiltersRepositoryFactoryProvider,
      Provider<EventsPreferencesRepository> eventsPreferencesRepositoryProvider,
      Provider<EventsPreviewInfoLoaderFactory> eventsPreviewInfoLoaderFactoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider, Provider<Logger> loggerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    return new EventsViewModel_Factory(eventsLoaderProvider, eventsProvider, eventsCacheManagerProvider, eventsPanelStateManagerProvider, eventsPanelFiltersRepositoryFactoryProvider, eventsPreferencesRepositoryProvider, eventsPreviewInfoLoaderFactoryProvider, localizationServiceProvider, dateTimeFormatHelperProvider, loggerProvider, serverManagerProvider, googleAnalyticsReporterProvider, watermarkSettingsRepositoryProvider);
  }

  /**
   * Takes already resolved values rather than providers, so a caller holding instances can build
   * the view model without wrapping them in providers.
   */
  public static EventsViewModel newInstance(EventsLoader eventsLoader,
      EventsProvider eventsProvider, EventsCacheManager eventsCacheManager,
      EventsPanelStateManager eventsPanelStateManager,
      EventsPanelFiltersRepositoryFactory eventsPanelFiltersRepositoryFactory,
      EventsPreferencesRepository eventsPreferencesRepository,
      EventsPreviewInfoLoaderFactory eventsPreviewInfoLoaderFactory,
      LocalizationService localizationService, DateTimeFormatHelper dateTimeFormatHelper,
      Logger logger, ServerManager serverManager,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      WatermarkSettingsRepository watermarkSettingsRepository) {
    return new EventsViewModel(eventsLoader, eventsProvider, eventsCacheManager, eventsPanelStateManager, eventsPanelFiltersRepositoryFactory, eventsPreferencesRepository, eventsPreviewInfoLoaderFactory, localizationService, dateTimeFormatHelper, logger, serverManager, googleAnalyticsReporter, watermarkSettingsRepository);
  }
}
