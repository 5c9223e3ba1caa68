/*
 * Fills four fields of a StoriesBlocksDialogFragment that already exists, instead of constructing
 * one. injectMembers asks each Provider for one value and hands it to a static inject method,
 * which assigns it to the matching fragment field. The fields stay unset until injectMembers runs,
 * so the fragment must be injected before it reads them. Each static inject method writes a single
 * field and can be called on its own, for example to set one dependency in a test.
 */
package com.valradex.mobile.features.stories.watch;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.features.stories.domain.StoryBlockRepository;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The Providers are held for the injector's whole life. They are queried anew on every
 * injectMembers call, never when the injector is built.
 */
public final class StoriesBlocksDialogFragment_MembersInjector implements MembersInjector<StoriesBlocksDialogFragment> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<StoryBlockRepository> storyBlockRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  public StoriesBlocksDialogFragment_MembersInjector(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.storyBlockRepositoryProvider = storyBlockRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<StoriesBlocksDialogFragment> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StoryBlockRepository> storyBlockRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    return new StoriesBlocksDialogFragment_MembersInjector(sharedPrefRepositoryProvider, storyBlockRepositoryProvider, googleAnalyticsReporterProvider, immersiveModeManagerProvider);
  }

  /**
   * A repeated call on the same fragment overwrites all four fields with whatever the Providers
   * return at that moment.
   */
  @Override
  public void injectMembers(StoriesBlocksDialogFragment instance) {
    // The fields are set in a fixed order. If a Provider throws, the fields already written keep
    // their new values and the later ones are left unchanged.
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectStoryBlockRepository(instance, storyBlockRepositoryProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectImmersiveModeManager(instance, immersiveModeManagerProvider.get());
  }

  public static void injectSharedPrefRepository(StoriesBlocksDialogFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    // Assigns the fragment's field directly, so that field must be visible from this package and
    // cannot be private.
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectStoryBlockRepository(StoriesBlocksDialogFragment instance,
      StoryBlockRepository storyBlockRepository) {
    instance.storyBlockRepository = storyBlockRepository;
  }

  public static void injectGoogleAnalyticsReporter(StoriesBlocksDialogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectImmersiveModeManager(StoriesBlocksDialogFragment instance,
      ImmersiveModeManager immersiveModeManager) {
    // This field exists on the dialog fragment but not on StoryFragment, which takes a
    // LocalizationService in this slot instead.
    instance.immersiveModeManager = immersiveModeManager;
  }
}
