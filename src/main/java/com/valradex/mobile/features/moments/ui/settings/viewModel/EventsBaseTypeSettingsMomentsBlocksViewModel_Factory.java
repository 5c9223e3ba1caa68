/*
 * Builds EventsBaseTypeSettingsMomentsBlocksViewModel objects for Dagger from six providers, one
 * per constructor dependency. The constructor and create only store the providers. Each later get
 * call resolves every provider once, in a fixed order, and hands the values to newInstance, which
 * runs the view model constructor. The final provider fields are the only state, so each get
 * returns a new view model, while whether its dependencies are shared is decided by the providers
 * themselves.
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

public final class EventsBaseTypeSettingsMomentsBlocksViewModel_Factory implements Factory<EventsBaseTypeSettingsMomentsBlocksViewModel> {
  /**
   * Holding providers rather than resolved values defers each lookup to the moment get runs, so
   * building the factory creates no dependency by itself.
   */
  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public EventsBaseTypeSettingsMomentsBlocksViewModel_Factory(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    // Fields are assigned without null checks, so a null provider only shows up as a
    // NullPointerException on the first get call.
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.momentsBlocksEducationManagerProvider = momentsBlocksEducationManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Every call makes a new view model. The six arguments line up with newInstance by position, and
   * because their types all differ, a reordering would not compile rather than silently mixing
   * values.
   */
  @Override
  public EventsBaseTypeSettingsMomentsBlocksViewModel get() {
    return newInstance(momentsBlocksEditManagerProvider.get(), localizationServiceProvider.get(), serverManagerProvider.get(), momentsBlocksManagerProvider.get(), momentsBlocksEducationManagerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Static form of the constructor with identical arguments, so wiring code can obtain the factory
   * without calling new.
   */
  public static EventsBaseTypeSettingsMomentsBlocksViewModel_Factory create(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new EventsBaseTypeSettingsMomentsBlocksViewModel_Factory(momentsBlocksEditManagerProvider, localizationServiceProvider, serverManagerProvider, momentsBlocksManagerProvider, momentsBlocksEducationManagerProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers. get also
   * ends here, so both routes construct the view model in one place.
   */
  public static EventsBaseTypeSettingsMomentsBlocksViewModel newInstance(
      MomentsBlocksEditManager momentsBlocksEditManager,
      LocalizationService localizationService, ServerManager serverManager,
      MomentsBlocksManager momentsBlocksManager,
      MomentsBlocksEducationManager momentsBlocksEducationManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new EventsBaseTypeSettingsMomentsBlocksViewModel(momentsBlocksEditManager, localizationService, serverManager, momentsBlocksManager, momentsBlocksEducationManager, googleAnalyticsReporter);
  }
}
