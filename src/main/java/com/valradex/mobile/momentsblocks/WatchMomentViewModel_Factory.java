/*
 * Builds WatchMomentViewModel instances from eight providers. The constructor or create stores the
 * providers. Each get call pulls one value from every provider in constructor order and passes
 * them to newInstance, which calls the view model constructor with the same argument order.
 * Because newInstance takes ready values, it can build a view model without any providers at all.
 */
package com.valradex.mobile.momentsblocks;

import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.Sound.SoundPlayer;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WatchMomentViewModel_Factory implements Factory<WatchMomentViewModel> {
  // Held as providers so that each get call fetches dependency values again instead of reusing
  // values captured at construction.
  private final Provider<CamerasStatisticManager> camerasStatisticManagerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  // No null checks here; a null provider shows up as a NullPointerException on the first get.
  public WatchMomentViewModel_Factory(
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<EventsProvider> eventsProvider, Provider<ExportManager> exportManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    this.camerasStatisticManagerProvider = camerasStatisticManagerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.eventsProvider = eventsProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.loggerProvider = loggerProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
  }

  // Every call builds a new view model, since no instance is cached here. Arguments are evaluated
  // left to right, so if, say, the ExportManager provider throws, the first four providers have
  // already been called and the view model is never constructed.
  @Override
  public WatchMomentViewModel get() {
    return newInstance(camerasStatisticManagerProvider.get(), connectionServerManagerProvider.get(), momentsBlocksWatchManagerProvider.get(), eventsProvider.get(), exportManagerProvider.get(), soundPlayerProvider.get(), loggerProvider.get(), watermarkSettingsRepositoryProvider.get());
  }

  // Same as calling the constructor; the static form returns the concrete factory type.
  public static WatchMomentViewModel_Factory create(
      Provider<CamerasStatisticManager> camerasStatisticManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<EventsProvider> eventsProvider, Provider<ExportManager> exportManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider) {
    return new WatchMomentViewModel_Factory(camerasStatisticManagerProvider, connectionServerManagerProvider, momentsBlocksWatchManagerProvider, eventsProvider, exportManagerProvider, soundPlayerProvider, loggerProvider, watermarkSettingsRepositoryProvider);
  }

  // Argument order must match the view model constructor exactly; eventsProvider here is an
  // EventsProvider value, not a Provider, despite the name shared with the field.
  public static WatchMomentViewModel newInstance(
      CamerasStatisticManager camerasStatisticManager,
      ConnectionServerManager connectionServerManager,
      MomentsBlocksWatchManager momentsBlocksWatchManager, EventsProvider eventsProvider,
      ExportManager exportManager, SoundPlayer soundPlayer, Logger logger,
      WatermarkSettingsRepository watermarkSettingsRepository) {
    return new WatchMomentViewModel(camerasStatisticManager, connectionServerManager, momentsBlocksWatchManager, eventsProvider, exportManager, soundPlayer, logger, watermarkSettingsRepository);
  }
}
