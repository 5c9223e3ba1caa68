/*
 * Builds ViewGridsViewModel instances from eleven dependencies. The constructor, reached through
 * create, stores one Provider per dependency. Each get call pulls a value from every Provider and
 * passes the values to newInstance, which calls the ViewGridsViewModel constructor. No instance is
 * kept here, so each get returns a new view model. newInstance can also build one directly from
 * dependencies already at hand.
 */
package com.valradex.mobile.viewgrids.ui;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider;
import com.valradex.mobile.multipicture.domain.MultipictureMediator;
import com.valradex.mobile.preview.domain.PreviewManager;
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewGridsViewModel_Factory implements Factory<ViewGridsViewModel> {

  /**
   * The eleven Provider fields match the constructor parameters one to one and are read only in
   * get.
   */
  private final Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider;
  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;
  private final Provider<LocalizationService> localizationServiceProvider;
  private final Provider<ViewGridsPreferencesRepository> viewGridsPreferencesRepositoryProvider;
  /**
   * The Provider is typed to NavigationApi of ViewGridsTreeDirection, so only a navigator for that
   * direction type can be supplied here.
   */
  private final Provider<NavigationApi<ViewGridsTreeDirection>> navigationProvider;
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;
  private final Provider<MultipictureMediator> multipictureMediatorProvider;
  /**
   * Despite its name, this field holds a Provider wrapping a FavoritesProvider, not the
   * FavoritesProvider itself; get unwraps it once per view model.
   */
  private final Provider<FavoritesProvider> favoritesProvider;
  private final Provider<PreviewManager> previewManagerProvider;
  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * Only stores the Providers and fetches nothing, so building the factory is cheap, and a
   * Provider that fails does so later, when get runs.
   */
  public ViewGridsViewModel_Factory(
      Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridsPreferencesRepository> viewGridsPreferencesRepositoryProvider,
      Provider<NavigationApi<ViewGridsTreeDirection>> navigationProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<Logger> loggerProvider) {

    this.viewGridsTreeManagerProvider = viewGridsTreeManagerProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.viewGridsPreferencesRepositoryProvider = viewGridsPreferencesRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.multipictureMediatorProvider = multipictureMediatorProvider;
    this.favoritesProvider = favoritesProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ViewGridsViewModel get() {

    // Calls each Provider's get once, in the listed order; if any of them throws, no view model is
    // built and the values already fetched are dropped.
    return newInstance(
        viewGridsTreeManagerProvider.get(),
        viewGridsTreeFetcherProvider.get(),
        localizationServiceProvider.get(),
        viewGridsPreferencesRepositoryProvider.get(),
        navigationProvider.get(),
        googleAnalyticsReporterProvider.get(),
        multipictureMediatorProvider.get(),
        favoritesProvider.get(),
        previewManagerProvider.get(),
        serverConfigUpdateManagerProvider.get(),
        loggerProvider.get()
    );
  }

  /**
   * Gives the same result as calling the constructor and returns a new factory on each call rather
   * than a shared one.
   */
  public static ViewGridsViewModel_Factory create(
      Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridsPreferencesRepository> viewGridsPreferencesRepositoryProvider,
      Provider<NavigationApi<ViewGridsTreeDirection>> navigationProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<Logger> loggerProvider) {

    return new ViewGridsViewModel_Factory(
        viewGridsTreeManagerProvider,
        viewGridsTreeFetcherProvider,
        localizationServiceProvider,
        viewGridsPreferencesRepositoryProvider,
        navigationProvider,
        googleAnalyticsReporterProvider,
        multipictureMediatorProvider,
        favoritesProvider,
        previewManagerProvider,
        serverConfigUpdateManagerProvider,
        loggerProvider
    );
  }

  /**
   * Forwards its arguments to the ViewGridsViewModel constructor in the same order, with no null
   * or other checks; get uses it, and so can code that already holds all eleven dependencies and
   * needs no Providers.
   */
  public static ViewGridsViewModel newInstance(
      ViewGridsTreeManager viewGridsTreeManager,
      ViewGridsTreeFetcher viewGridsTreeFetcher,
      LocalizationService localizationService,
      ViewGridsPreferencesRepository viewGridsPreferencesRepository,
      NavigationApi<ViewGridsTreeDirection> navigation,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      MultipictureMediator multipictureMediator,
      FavoritesProvider favoritesProvider,
      PreviewManager previewManager,
      ServerConfigUpdateManager serverConfigUpdateManager,
      Logger logger) {

    return new ViewGridsViewModel(
        viewGridsTreeManager,
        viewGridsTreeFetcher,
        localizationService,
        viewGridsPreferencesRepository,
        navigation,
        googleAnalyticsReporter,
        multipictureMediator,
        favoritesProvider,
        previewManager,
        serverConfigUpdateManager,
        logger
    );
  }
}
