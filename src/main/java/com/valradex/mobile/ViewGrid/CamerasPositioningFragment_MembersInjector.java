/*
 * Fills the three injected fields of a CamerasPositioningFragment for Dagger. The constructor, or
 * the static create method, stores one Provider per dependency. injectMembers then calls get on
 * each provider in a fixed order and hands each value to a static setter. That setter writes the
 * fragment's field directly, so those fields must be visible to this package.
 */
package com.valradex.mobile.ViewGrid;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.orientation.OrientationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamerasPositioningFragment_MembersInjector implements MembersInjector<CamerasPositioningFragment> {
  private final Provider<OrientationManager> orientationManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public CamerasPositioningFragment_MembersInjector(
      Provider<OrientationManager> orientationManagerProvider, Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.orientationManagerProvider = orientationManagerProvider;
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Static entry point equal to the constructor; it returns the injector typed as MembersInjector
   * so callers depend only on that interface.
   */
  public static MembersInjector<CamerasPositioningFragment> create(
      Provider<OrientationManager> orientationManagerProvider, Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new CamerasPositioningFragment_MembersInjector(orientationManagerProvider, loggerProvider, googleAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(CamerasPositioningFragment instance) {
    // Providers are read only when injection runs, not when the injector is built, so each
    // fragment gets whatever its provider returns at that moment.
    injectOrientationManager(instance, orientationManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * The static setters assign one field without going through a provider; they do no null check,
   * so a null argument is stored as is.
   */
  public static void injectOrientationManager(CamerasPositioningFragment instance,
      OrientationManager orientationManager) {
    instance.orientationManager = orientationManager;
  }

  public static void injectLogger(CamerasPositioningFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(CamerasPositioningFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
