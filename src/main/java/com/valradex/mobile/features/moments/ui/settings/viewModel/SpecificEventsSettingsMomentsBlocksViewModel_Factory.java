/*
 * Builds SpecificEventsSettingsMomentsBlocksViewModel objects for Dagger from six providers
 * matching its constructor. The constructor and create only store the providers. Each get resolves
 * every provider once, in declaration order, and passes the results to newInstance, which calls
 * the view model constructor. The only state is these final provider fields, so each get returns a
 * new view model, and any sharing of its dependencies depends on the providers.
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

public final class SpecificEventsSettingsMomentsBlocksViewModel_Factory implements Factory<SpecificEventsSettingsMomentsBlocksViewModel> {
  /**
   * Keeping providers rather than values delays each dependency lookup until get is called, so
   * constructing the factory resolves nothing.
   */
  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public SpecificEventsSettingsMomentsBlocksViewModel_Factory(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    // Providers are stored without null checks, so a null one is detected only as a
    // NullPointerException on the first get.
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.momentsBlocksEducationManagerProvider = momentsBlocksEducationManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Each call creates a new view model. Arguments follow newInstance by position, and because all
   * six types differ, a reordering would not compile instead of mixing dependencies.
   */
  @Override
  public SpecificEventsSettingsMomentsBlocksViewModel get() {
    return newInstance(momentsBlocksEditManagerProvider.get(), localizationServiceProvider.get(), serverManagerProvider.get(), momentsBlocksManagerProvider.get(), momentsBlocksEducationManagerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Static equivalent of the constructor taking the same six providers, so wiring code can get the
   * factory without new.
   */
  public static SpecificEventsSettingsMomentsBlocksViewModel_Factory create(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new SpecificEventsSettingsMomentsBlocksViewModel_Factory(momentsBlocksEditManagerProvider, localizationServiceProvider, serverManagerProvider, momentsBlocksManagerProvider, momentsBlocksEducationManagerProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping providers; get
   * delegates here, so construction lives in one place.
   */
  public static SpecificEventsSettingsMomentsBlocksViewModel newInstance(
      MomentsBlocksEditManager momentsBlocksEditManager,
      LocalizationService localizationService, ServerManager serverManager,
      MomentsBlocksManager momentsBlocksManager,
      MomentsBlocksEducationManager momentsBlocksEducationManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new SpecificEventsSettingsMomentsBlocksViewModel(momentsBlocksEditManager, localizationService, serverManager, momentsBlocksManager, momentsBlocksEducationManager, googleAnalyticsReporter);
  }
}
