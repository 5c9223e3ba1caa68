/*
 * Builds CamerasViewModel instances for Dagger from thirteen providers. They cover the camera
 * tree, preferences, localization, navigation, analytics, preview, favorites, server config,
 * logging, watermarking and server management. The constructor only stores the providers. Each get
 * call asks every provider for a value and passes the results to newInstance, which calls the view
 * model's constructor. create is the static way to wire a factory, and newInstance lets callers
 * that already hold the dependencies build a view model without providers.
 */
package com.valradex.mobile.cameras.ui;

import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository;
import com.valradex.mobile.cameras.domain.CamerasTreeDirection;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.cameras.domain.CamerasTreeManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider;
import com.valradex.mobile.preview.domain.PreviewManager;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The only state is the stored providers, so one factory can serve many get calls, each producing
 * a separate CamerasViewModel.
 */
public final class CamerasViewModel_Factory implements Factory<CamerasViewModel> {
  /**
   * Dagger matches this binding by its full generic type, so only a CamerasTreeManager of Camera
   * satisfies it.
   */
  private final Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<CamerasPreferencesRepository> camerasPreferencesRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Dagger matches navigation by its full generic type, NavigationApi of CamerasTreeDirection.
   */
  private final Provider<NavigationApi<CamerasTreeDirection>> navigationProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  /**
   * This field follows the naming of the others but holds a provider of FavoritesProvider; calling
   * get on it yields the FavoritesProvider itself.
   */
  private final Provider<FavoritesProvider> favoritesProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WatermarkDrawer> watermarkDrawerProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency.
   */
  public CamerasViewModel_Factory(Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasPreferencesRepository> camerasPreferencesRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<NavigationApi<CamerasTreeDirection>> navigationProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<Logger> loggerProvider, Provider<WatermarkDrawer> watermarkDrawerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.camerasTreeManagerProvider = camerasTreeManagerProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.camerasPreferencesRepositoryProvider = camerasPreferencesRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.navigationProvider = navigationProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.favoritesProvider = favoritesProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.loggerProvider = loggerProvider;
    this.watermarkDrawerProvider = watermarkDrawerProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public CamerasViewModel get() {
    // Providers are called in constructor-argument order, left to right, as Java evaluates
    // arguments. Every call yields a new view model. Whether the dependencies inside it are fresh
    // or shared depends on how each provider is scoped. Example: two get calls give two distinct
    // CamerasViewModel objects, each holding whatever the logger provider returned on that call.
    return newInstance(camerasTreeManagerProvider.get(), camerasTreeFetcherProvider.get(), camerasPreferencesRepositoryProvider.get(), localizationServiceProvider.get(), navigationProvider.get(), googleAnalyticsReporterProvider.get(), previewManagerProvider.get(), favoritesProvider.get(), serverConfigUpdateManagerProvider.get(), loggerProvider.get(), watermarkDrawerProvider.get(), watermarkSettingsRepositoryProvider.get(), serverManagerProvider.get());
  }

  /**
   * Static entry point that wraps the thirteen providers in a new factory without checking any of
   * them.
   */
  public static CamerasViewModel_Factory create(
      Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasPreferencesRepository> camerasPreferencesRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<NavigationApi<CamerasTreeDirection>> navigationProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<Logger> loggerProvider, Provider<WatermarkDrawer> watermarkDrawerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new CamerasViewModel_Factory(camerasTreeManagerProvider, camerasTreeFetcherProvider, camerasPreferencesRepositoryProvider, localizationServiceProvider, navigationProvider, googleAnalyticsReporterProvider, previewManagerProvider, favoritesProvider, serverConfigUpdateManagerProvider, loggerProvider, watermarkDrawerProvider, watermarkSettingsRepositoryProvider, serverManagerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, in the same parameter order as
   * CamerasViewModel's constructor. get delegates here, so both paths construct it the same way.
   */
  public static CamerasViewModel newInstance(
      CamerasTreeManager<Camera> camerasTreeManager, CamerasTreeFetcher camerasTreeFetcher,
      CamerasPreferencesRepository camerasPreferencesRepository,
      LocalizationService localizationService,
      NavigationApi<CamerasTreeDirection> navigation,
      GoogleAnalyticsReporter googleAnalyticsReporter, PreviewManager previewManager,
      FavoritesProvider favoritesProvider,
      ServerConfigUpdateManager serverConfigUpdateManager, Logger logger,
      WatermarkDrawer watermarkDrawer,
      WatermarkSettingsRepository watermarkSettingsRepository, ServerManager serverManager) {
    return new CamerasViewModel(camerasTreeManager, camerasTreeFetcher, camerasPreferencesRepository, localizationService, navigation, googleAnalyticsReporter, previewManager, favoritesProvider, serverConfigUpdateManager, logger, watermarkDrawer, watermarkSettingsRepository, serverManager);
  }
}
