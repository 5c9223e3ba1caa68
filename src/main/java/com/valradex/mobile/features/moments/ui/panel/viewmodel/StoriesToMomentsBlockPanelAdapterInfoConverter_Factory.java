/*
 * Builds StoriesToMomentsBlockPanelAdapterInfoConverter from a story block repository and a
 * localization service. The two providers are stored at construction. Each get() resolves both and
 * calls newInstance, producing a new converter every time.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.features.stories.domain.StoryBlockRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesToMomentsBlockPanelAdapterInfoConverter_Factory implements Factory<StoriesToMomentsBlockPanelAdapterInfoConverter> {
  /**
   * Provider order mirrors the converter constructor's parameter order used in newInstance.
   */
  private final Provider<StoryBlockRepository> storyBlockRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public StoriesToMomentsBlockPanelAdapterInfoConverter_Factory(
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.storyBlockRepositoryProvider = storyBlockRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  @Override
  public StoriesToMomentsBlockPanelAdapterInfoConverter get() {
    // The repository is resolved before localization; if the repository's get() throws, the
    // localization provider is never called.
    return newInstance(storyBlockRepositoryProvider.get(), localizationServiceProvider.get());
  }

  public static StoriesToMomentsBlockPanelAdapterInfoConverter_Factory create(
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new StoriesToMomentsBlockPanelAdapterInfoConverter_Factory(storyBlockRepositoryProvider, localizationServiceProvider);
  }

  /**
   * Direct constructor call for callers that already hold both values, bypassing the providers.
   */
  public static StoriesToMomentsBlockPanelAdapterInfoConverter newInstance(
      StoryBlockRepository storyBlockRepository, LocalizationService localizationService) {
    return new StoriesToMomentsBlockPanelAdapterInfoConverter(storyBlockRepository, localizationService);
  }
}
