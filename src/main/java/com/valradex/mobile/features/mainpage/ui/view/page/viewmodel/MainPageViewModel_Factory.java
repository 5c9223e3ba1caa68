/*
 * Builds MainPageViewModel instances for Dagger. The ten collaborators arrive as Providers, get()
 * resolves each one, and newInstance passes them to the view model's constructor. create() is the
 * static route the dependency graph uses to assemble the factory. newInstance can also be called
 * directly when the dependencies already exist. The factory stores only the providers, so one
 * factory can serve any number of get() calls.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.push.PushNotificationRepository;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider;
import com.valradex.mobile.features.mainpage.domain.MainPageManager;
import com.valradex.mobile.features.mainpage.domain.MainPageRepository;
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections;
import com.valradex.mobile.health.domain.MonitoringSessionManager;
import com.valradex.mobile.multipicture.domain.MultipictureMediator;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds a Provider rather than the dependency itself. Resolution waits until get()
 * runs, and any scoping of a dependency is left to its Provider.
 */
public final class MainPageViewModel_Factory implements Factory<MainPageViewModel> {
  private final Provider<MainPageRepository> mainPageRepositoryProvider;

  private final Provider<MainPageManager> mainPageManagerProvider;

  private final Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Unlike the other fields, its name lacks a Provider suffix, yet it is still a Provider, of
   * FavoritesProvider. get() unwraps it once before passing it on.
   */
  private final Provider<FavoritesProvider> favoritesProvider;

  private final Provider<MultipictureMediator> multipictureMediatorProvider;

  private final Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider;

  private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;

  /**
   * Stores the providers without calling them, so a provider that throws only does so once get()
   * is called.
   */
  public MainPageViewModel_Factory(Provider<MainPageRepository> mainPageRepositoryProvider,
      Provider<MainPageManager> mainPageManagerProvider,
      Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    this.mainPageRepositoryProvider = mainPageRepositoryProvider;
    this.mainPageManagerProvider = mainPageManagerProvider;
    this.navigationProvider = navigationProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.favoritesProvider = favoritesProvider;
    this.multipictureMediatorProvider = multipictureMediatorProvider;
    this.viewGridsTreeManagerProvider = viewGridsTreeManagerProvider;
    this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
  }

  /**
   * Each call asks all ten providers once, left to right in constructor order, and builds a new
   * view model. Whether dependencies are shared between calls depends on the providers, not on
   * this factory.
   */
  @Override
  public MainPageViewModel get() {
    return newInstance(mainPageRepositoryProvider.get(), mainPageManagerProvider.get(), navigationProvider.get(), serverManagerProvider.get(), pushNotificationRepositoryProvider.get(), googleAnalyticsReporterProvider.get(), favoritesProvider.get(), multipictureMediatorProvider.get(), viewGridsTreeManagerProvider.get(), monitoringSessionManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a fresh factory on every call.
   */
  public static MainPageViewModel_Factory create(
      Provider<MainPageRepository> mainPageRepositoryProvider,
      Provider<MainPageManager> mainPageManagerProvider,
      Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<ViewGridsTreeManager> viewGridsTreeManagerProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider) {
    return new MainPageViewModel_Factory(mainPageRepositoryProvider, mainPageManagerProvider, navigationProvider, serverManagerProvider, pushNotificationRepositoryProvider, googleAnalyticsReporterProvider, favoritesProvider, multipictureMediatorProvider, viewGridsTreeManagerProvider, monitoringSessionManagerProvider);
  }

  /**
   * Argument order mirrors MainPageViewModel's constructor. A change to that constructor's
   * parameters needs the same change here, in get() and in create().
   */
  public static MainPageViewModel newInstance(MainPageRepository mainPageRepository,
      MainPageManager mainPageManager, NavigationApi<MainPageNavigationDirections> navigation,
      ServerManager serverManager, PushNotificationRepository pushNotificationRepository,
      GoogleAnalyticsReporter googleAnalyticsReporter, FavoritesProvider favoritesProvider,
      MultipictureMediator multipictureMediator, ViewGridsTreeManager viewGridsTreeManager,
      MonitoringSessionManager monitoringSessionManager) {
    return new MainPageViewModel(mainPageRepository, mainPageManager, navigation, serverManager, pushNotificationRepository, googleAnalyticsReporter, favoritesProvider, multipictureMediator, viewGridsTreeManager, monitoringSessionManager);
  }
}
