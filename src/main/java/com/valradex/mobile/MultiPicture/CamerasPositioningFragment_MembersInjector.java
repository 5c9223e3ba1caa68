/*
 * Fills four dependency fields of a CamerasPositioningFragment from providers held since
 * construction. The static create method builds the injector, and Dagger then calls injectMembers
 * on each fragment instance. That call pulls one value from each provider and hands it to a static
 * setter that writes straight into the fragment's field. The setters are public, so one field can
 * also be assigned on its own.
 */
package com.valradex.mobile.MultiPicture;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamerasPositioningFragment_MembersInjector implements MembersInjector<CamerasPositioningFragment> {
  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Stores providers only; nothing is resolved until injectMembers runs.
   */
  public CamerasPositioningFragment_MembersInjector(
      Provider<ImmersiveModeManager> immersiveModeManagerProvider, Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<CamerasPositioningFragment> create(
      Provider<ImmersiveModeManager> immersiveModeManagerProvider, Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new CamerasPositioningFragment_MembersInjector(immersiveModeManagerProvider, loggerProvider, googleAnalyticsReporterProvider, localizationServiceProvider);
  }

  @Override
  public void injectMembers(CamerasPositioningFragment instance) {
    // Fields are set in this fixed order, with one get() per provider per call. If a provider
    // throws, the later fields, such as localizationService, stay unset. Injecting the same
    // fragment twice overwrites all four fields with whatever the providers return at that time.
    injectImmersiveModeManager(instance, immersiveModeManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  public static void injectImmersiveModeManager(CamerasPositioningFragment instance,
      ImmersiveModeManager immersiveModeManager) {
    // Direct field write, so the fragment's fields must stay non-private and the fragment must
    // stay in this package. Making one field private or moving the class breaks compilation here.
    instance.immersiveModeManager = immersiveModeManager;
  }

  public static void injectLogger(CamerasPositioningFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(CamerasPositioningFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(CamerasPositioningFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
