/*
 * Copies four dependencies into an already created StoryFragment. injectMembers takes one value
 * from each Provider and stores it with the matching static inject method, which assigns the
 * fragment field directly. Until injectMembers runs, these fields stay unset, so injection has to
 * happen before the fragment uses any of them. The StoryBlockRepository Provider may itself build
 * a fresh repository on each get call, as StoryBlockRepository_Factory does.
 */
package com.valradex.mobile.features.stories.watch;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.stories.domain.StoryBlockRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each instance is bound to one set of Providers. Different fragments injected by the same
 * instance get whatever those Providers return on each call.
 */
public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<StoryBlockRepository> storyBlockRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public StoryFragment_MembersInjector(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.storyBlockRepositoryProvider = storyBlockRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  /**
   * Only wraps the four Providers. No dependency is created until injectMembers is called.
   */
  public static MembersInjector<StoryFragment> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new StoryFragment_MembersInjector(sharedPrefRepositoryProvider, storyBlockRepositoryProvider, googleAnalyticsReporterProvider, localizationServiceProvider);
  }

  /**
   * Each call queries all four Providers again and overwrites the fields, so injecting the same
   * fragment twice replaces its references.
   */
  @Override
  public void injectMembers(StoryFragment instance) {
    // The fields are written in a fixed order. If a Provider throws, the earlier fields stay set
    // and the rest keep their old values.
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectStoryBlockRepository(instance, storyBlockRepositoryProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectSharedPrefRepository(StoryFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectStoryBlockRepository(StoryFragment instance,
      StoryBlockRepository storyBlockRepository) {
    instance.storyBlockRepository = storyBlockRepository;
  }

  public static void injectGoogleAnalyticsReporter(StoryFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(StoryFragment instance,
      LocalizationService localizationService) {
    // A direct field write like the others, so the fragment's field must be reachable from this
    // package.
    instance.localizationService = localizationService;
  }
}
