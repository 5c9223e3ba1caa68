/*
 * Constructs MomentsBlocksPanelViewModel for Dagger from nine dependencies: server, watch, blocks,
 * education and edit managers, the stories-to-panel converter, the story block repository,
 * navigation and the analytics reporter. The factory stores only providers, so nothing is resolved
 * until get() is called, and each call builds a new view model. create() wraps the providers for
 * wiring code, while newInstance() is the plain constructor call for values already in hand.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections;
import com.valradex.mobile.features.stories.domain.StoryBlockRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsBlocksPanelViewModel_Factory implements Factory<MomentsBlocksPanelViewModel> {
  /**
   * The providers are kept in the order of the view model's constructor parameters. Every
   * parameter type is distinct, so passing arguments in the wrong order below fails to compile
   * instead of silently swapping dependencies.
   */
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider;

  /**
   * The converter's own factory also takes a StoryBlockRepository, so the repository reaches the
   * view model both directly and through the converter.
   */
  private final Provider<StoriesToMomentsBlockPanelAdapterInfoConverter> storiesToMomentsBlockPanelAdapterInfoConverterProvider;

  private final Provider<StoryBlockRepository> storyBlockRepositoryProvider;

  private final Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider;

  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public MomentsBlocksPanelViewModel_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<StoriesToMomentsBlockPanelAdapterInfoConverter> storiesToMomentsBlockPanelAdapterInfoConverterProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.momentsBlocksEducationManagerProvider = momentsBlocksEducationManagerProvider;
    this.storiesToMomentsBlockPanelAdapterInfoConverterProvider = storiesToMomentsBlockPanelAdapterInfoConverterProvider;
    this.storyBlockRepositoryProvider = storyBlockRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  @Override
  public MomentsBlocksPanelViewModel get() {
    // Resolves all nine providers left to right on every call. If any get() throws, construction
    // stops and no view model is returned; providers already called are not rolled back.
    return newInstance(serverManagerProvider.get(), momentsBlocksWatchManagerProvider.get(), momentsBlocksManagerProvider.get(), momentsBlocksEducationManagerProvider.get(), storiesToMomentsBlockPanelAdapterInfoConverterProvider.get(), storyBlockRepositoryProvider.get(), navigationProvider.get(), momentsBlocksEditManagerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Only wraps the providers and touches no dependency, so it can be called before any binding is
   * able to supply a value.
   */
  public static MomentsBlocksPanelViewModel_Factory create(
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<StoriesToMomentsBlockPanelAdapterInfoConverter> storiesToMomentsBlockPanelAdapterInfoConverterProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new MomentsBlocksPanelViewModel_Factory(serverManagerProvider, momentsBlocksWatchManagerProvider, momentsBlocksManagerProvider, momentsBlocksEducationManagerProvider, storiesToMomentsBlockPanelAdapterInfoConverterProvider, storyBlockRepositoryProvider, navigationProvider, momentsBlocksEditManagerProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Takes already resolved values and bypasses the providers entirely, passing them to the
   * constructor in the same order.
   */
  public static MomentsBlocksPanelViewModel newInstance(ServerManager serverManager,
      MomentsBlocksWatchManager momentsBlocksWatchManager,
      MomentsBlocksManager momentsBlocksManager,
      MomentsBlocksEducationManager momentsBlocksEducationManager,
      StoriesToMomentsBlockPanelAdapterInfoConverter storiesToMomentsBlockPanelAdapterInfoConverter,
      StoryBlockRepository storyBlockRepository,
      NavigationApi<MomentsNavigationDirections> navigation,
      MomentsBlocksEditManager momentsBlocksEditManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new MomentsBlocksPanelViewModel(serverManager, momentsBlocksWatchManager, momentsBlocksManager, momentsBlocksEducationManager, storiesToMomentsBlockPanelAdapterInfoConverter, storyBlockRepository, navigation, momentsBlocksEditManager, googleAnalyticsReporter);
  }
}
