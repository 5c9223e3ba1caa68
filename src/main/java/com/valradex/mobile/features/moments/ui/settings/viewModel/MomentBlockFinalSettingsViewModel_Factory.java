/*
 * Builds MomentBlockFinalSettingsViewModel objects for Dagger from eight providers. Besides the
 * edit, localization, server, blocks-manager and analytics dependencies, it takes a watch manager
 * and two camera-related objects: a tree fetcher and a repository factory. The constructor and
 * create only store the providers. Each get resolves all eight in declaration order and passes
 * them to newInstance, so every call yields a new view model, while sharing of the dependencies
 * themselves is left to the providers.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentBlockFinalSettingsViewModel_Factory implements Factory<MomentBlockFinalSettingsViewModel> {
  /**
   * Storing providers rather than values means each dependency is resolved when get runs, so
   * creating the factory triggers no lookup.
   */
  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  /**
   * The watch manager fills the slot that the education manager takes in the other settings
   * factories here, so this view model gets a different manager set from its siblings.
   */
  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * The two camera providers come last in every parameter list of this class, matching the order
   * of the view model constructor.
   */
  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  public MomentBlockFinalSettingsViewModel_Factory(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider) {
    // Assignment happens without null checks; a null provider fails only when get calls it, with a
    // NullPointerException.
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
  }

  /**
   * Resolves each of the eight providers once per call and builds a fresh view model. The argument
   * order follows newInstance, and because all eight types differ, a misordering would not
   * compile.
   */
  @Override
  public MomentBlockFinalSettingsViewModel get() {
    return newInstance(momentsBlocksEditManagerProvider.get(), localizationServiceProvider.get(), serverManagerProvider.get(), momentsBlocksManagerProvider.get(), momentsBlocksWatchManagerProvider.get(), googleAnalyticsReporterProvider.get(), camerasTreeFetcherProvider.get(), camerasRepositoryFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same eight providers, letting wiring code
   * obtain the factory without new.
   */
  public static MomentBlockFinalSettingsViewModel_Factory create(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider) {
    return new MomentBlockFinalSettingsViewModel_Factory(momentsBlocksEditManagerProvider, localizationServiceProvider, serverManagerProvider, momentsBlocksManagerProvider, momentsBlocksWatchManagerProvider, googleAnalyticsReporterProvider, camerasTreeFetcherProvider, camerasRepositoryFactoryProvider);
  }

  /**
   * Creates the view model directly from resolved dependencies; get routes through here, so
   * construction stays in one place.
   */
  public static MomentBlockFinalSettingsViewModel newInstance(
      MomentsBlocksEditManager momentsBlocksEditManager,
      LocalizationService localizationService, ServerManager serverManager,
      MomentsBlocksManager momentsBlocksManager,
      MomentsBlocksWatchManager momentsBlocksWatchManager,
      GoogleAnalyticsReporter googleAnalyticsReporter, CamerasTreeFetcher camerasTreeFetcher,
      CamerasRepositoryFactory camerasRepositoryFactory) {
    return new MomentBlockFinalSettingsViewModel(momentsBlocksEditManager, localizationService, serverManager, momentsBlocksManager, momentsBlocksWatchManager, googleAnalyticsReporter, camerasTreeFetcher, camerasRepositoryFactory);
  }
}
