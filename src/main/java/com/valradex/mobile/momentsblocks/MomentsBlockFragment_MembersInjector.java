/*
 * Fills the MomentsBlocksWatchManager and GoogleAnalyticsReporter fields of a MomentsBlockFragment
 * from Providers held since construction. injectMembers() reads each Provider once per call and
 * assigns each value through a static helper. The helpers can also be called on their own to set a
 * single field.
 */
package com.valradex.mobile.momentsblocks;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsBlockFragment_MembersInjector implements MembersInjector<MomentsBlockFragment> {
  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public MomentsBlockFragment_MembersInjector(
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<MomentsBlockFragment> create(
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new MomentsBlockFragment_MembersInjector(momentsBlocksWatchManagerProvider, googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(MomentsBlockFragment instance) {
    // The watch manager is assigned before the reporter. Each injectMembers() call overwrites both
    // fields with values newly taken from the Providers.
    injectMomentsBlocksWatchManager(instance, momentsBlocksWatchManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  public static void injectMomentsBlocksWatchManager(MomentsBlockFragment instance,
      MomentsBlocksWatchManager momentsBlocksWatchManager) {
    // Writes the field directly, so the field must be visible from this package. No null check is
    // made.
    instance.momentsBlocksWatchManager = momentsBlocksWatchManager;
  }

  public static void injectGoogleAnalyticsReporter(MomentsBlockFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
