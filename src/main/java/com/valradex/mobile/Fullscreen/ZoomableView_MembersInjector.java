/*
 * Sets the googleAnalyticsReporter field of a ZoomableView from a stored provider. injectMembers
 * calls get() once per call and passes the result to the static injectGoogleAnalyticsReporter,
 * which writes the field directly and can also be used alone.
 */
package com.valradex.mobile.Fullscreen;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoomableView_MembersInjector implements MembersInjector<ZoomableView> {
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public ZoomableView_MembersInjector(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<ZoomableView> create(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new ZoomableView_MembersInjector(googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(ZoomableView instance) {
    // Each injectMembers call asks the provider again, so injecting the same view twice may assign
    // a different reporter object.
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * A plain assignment with no null check that overwrites any reporter the view already has. The
   * field must be visible from this package.
   */
  public static void injectGoogleAnalyticsReporter(ZoomableView instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
