/*
 * Builds EventsSubSettingsMomentsBlocksViewModel objects for Dagger from six providers, one for
 * each constructor argument. The constructor or create only stores the providers. Each get
 * resolves all six in declaration order and passes them to newInstance, which calls the view model
 * constructor. Since newInstance always uses new, every get yields a distinct view model; whether
 * the managers inside it are shared depends only on what each provider returns.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsSubSettingsMomentsBlocksViewModel_Factory implements Factory<EventsSubSettingsMomentsBlocksViewModel> {
  /**
   * Providers are kept instead of values so dependencies are looked up per get call, not when the
   * factory is created.
   */
  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public EventsSubSettingsMomentsBlocksViewModel_Factory(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    // No null checks happen here; a null provider surfaces only as a NullPointerException when get
    // first dereferences it.
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.momentsBlocksEducationManagerProvider = momentsBlocksEducationManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Resolves each provider exactly once per call and builds a fresh view model. The argument order
   * matches newInstance, and since all six types differ, a swap would not compile.
   */
  @Override
  public EventsSubSettingsMomentsBlocksViewModel get() {
    return newInstance(momentsBlocksEditManagerProvider.get(), localizationServiceProvider.get(), serverManagerProvider.get(), momentsBlocksManagerProvider.get(), momentsBlocksEducationManagerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Static twin of the constructor taking the same six providers, so callers can obtain the
   * factory without using new.
   */
  public static EventsSubSettingsMomentsBlocksViewModel_Factory create(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new EventsSubSettingsMomentsBlocksViewModel_Factory(momentsBlocksEditManagerProvider, localizationServiceProvider, serverManagerProvider, momentsBlocksManagerProvider, momentsBlocksEducationManagerProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Constructs the view model from already resolved dependencies; get delegates here, so both
   * paths share one construction site.
   */
  public static EventsSubSettingsMomentsBlocksViewModel newInstance(
      MomentsBlocksEditManager momentsBlocksEditManager,
      LocalizationService localizationService, ServerManager serverManager,
      MomentsBlocksManager momentsBlocksManager,
      MomentsBlocksEducationManager momentsBlocksEducationManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new EventsSubSettingsMomentsBlocksViewModel(momentsBlocksEditManager, localizationService, serverManager, momentsBlocksManager, momentsBlocksEducationManager, googleAnalyticsReporter);
  }
}
