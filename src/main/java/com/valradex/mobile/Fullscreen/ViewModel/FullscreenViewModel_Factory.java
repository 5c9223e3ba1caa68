/*
 * Builds FullscreenViewModel instances from sixteen providers. The constructor and create store
 * one provider per dependency. get() then reads every provider and passes the results to
 * newInstance, which calls the view model's constructor, so each get() returns a new view model.
 * Unlike the swipe view model factory, this one asks for the concrete
 * PushNotificationRepositoryImpl rather than the PushNotificationRepository interface.
 */
package com.valradex.mobile.Fullscreen.ViewModel;

import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl;
import com.valradex.mobile.Sound.SoundPlayer;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository;
import com.valradex.mobile.duplex.domain.MicrophoneHandler;
import com.valradex.mobile.features.events.domain.EventsCacheManager;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.network.domain.OneFrameLoader;
import com.valradex.mobile.preview.domain.PreviewManager;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenViewModel_Factory implements Factory<FullscreenViewModel> {
  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it still holds a Provider of
   * EventsProvider and not an EventsProvider itself.
   */
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<OneFrameLoader> oneFrameLoaderProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<CamerasStatisticManager> camerasStatisticManagerProvider;

  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<EventsCacheManager> eventsCacheManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<MicrophoneHandler> microphoneHandlerProvider;

  private final Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  /**
   * The sixteen-parameter order here must match create, get() and newInstance exactly. When a
   * dependency is added, all four places must change together.
   */
  public FullscreenViewModel_Factory(Provider<EventsProvider> eventsProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<PreviewManager> previewManagerProvider, Provider<Logger> loggerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<EventsCacheManager> eventsCacheManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<MicrophoneHandler> microphoneHandlerProvider,
      Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    this.eventsProvider = eventsProvider;
    this.oneFrameLoaderProvider = oneFrameLoaderProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.loggerProvider = loggerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.camerasStatisticManagerProvider = camerasStatisticManagerProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.eventsCacheManagerProvider = eventsCacheManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.microphoneHandlerProvider = microphoneHandlerProvider;
    this.duplexPreferencesRepositoryProvider = duplexPreferencesRepositoryProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
  }

  @Override
  public FullscreenViewModel get() {
    // Java evaluates the sixteen arguments left to right, so the providers are asked in
    // declaration order, starting with the events provider and ending with the watermark settings
    // repository. If any get() throws, the objects already fetched are dropped and no view model
    // is constructed. Nothing is cached, so two calls run all sixteen providers twice and produce
    // two distinct view models.
    return newInstance(eventsProvider.get(), oneFrameLoaderProvider.get(), previewManagerProvider.get(), loggerProvider.get(), sharedPrefRepositoryProvider.get(), camerasStatisticManagerProvider.get(), pushNotificationRepositoryProvider.get(), dateTimeFormatHelperProvider.get(), connectionServerManagerProvider.get(), soundPlayerProvider.get(), googleAnalyticsReporterProvider.get(), eventsCacheManagerProvider.get(), serversRepositoryProvider.get(), microphoneHandlerProvider.get(), duplexPreferencesRepositoryProvider.get(), watermarkSettingsRepositoryProvider.get());
  }

  public static FullscreenViewModel_Factory create(Provider<EventsProvider> eventsProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<PreviewManager> previewManagerProvider, Provider<Logger> loggerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<EventsCacheManager> eventsCacheManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<MicrophoneHandler> microphoneHandlerProvider,
      Provider<DuplexPreferencesRepository> duplexPreferencesRepositoryProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    // Forwards the sixteen providers unchanged to the constructor. It keeps no shared instance,
    // unlike the key module factory's create.
    return new FullscreenViewModel_Factory(eventsProvider, oneFrameLoaderProvider, previewManagerProvider, loggerProvider, sharedPrefRepositoryProvider, camerasStatisticManagerProvider, pushNotificationRepositoryProvider, dateTimeFormatHelperProvider, connectionServerManagerProvider, soundPlayerProvider, googleAnalyticsReporterProvider, eventsCacheManagerProvider, serversRepositoryProvider, microphoneHandlerProvider, duplexPreferencesRepositoryProvider, watermarkSettingsRepositoryProvider);
  }

  /**
   * Lets code that already holds the sixteen dependencies construct the view model without going
   * through providers. The parameter types all differ, so a misordered call fails to compile.
   */
  public static FullscreenViewModel newInstance(EventsProvider eventsProvider,
      OneFrameLoader oneFrameLoader, PreviewManager previewManager, Logger logger,
      SharedPrefRepository sharedPrefRepository,
      CamerasStatisticManager camerasStatisticManager,
      PushNotificationRepositoryImpl pushNotificationRepository,
      DateTimeFormatHelper dateTimeFormatHelper,
      ConnectionServerManager connectionServerManager, SoundPlayer soundPlayer,
      GoogleAnalyticsReporter googleAnalyticsReporter, EventsCacheManager eventsCacheManager,
      ServersRepository serversRepository, MicrophoneHandler microphoneHandler,
      DuplexPreferencesRepository duplexPreferencesRepository,
      WatermarkSettingsRepository watermarkSettingsRepository) {
    // Calls the FullscreenViewModel constructor with the arguments in exactly the order received.
    // This is the only place in this class where a view model is instantiated.
    return new FullscreenViewModel(eventsProvider, oneFrameLoader, previewManager, logger, sharedPrefRepository, camerasStatisticManager, pushNotificationRepository, dateTimeFormatHelper, connectionServerManager, soundPlayer, googleAnalyticsReporter, eventsCacheManager, serversRepository, microphoneHandler, duplexPreferencesRepository, watermarkSettingsRepository);
  }
}
