/*
 * Populates the nine injected fields of a ViewGridsFragment for Dagger. The nine Providers are
 * captured once at construction. Each call to injectMembers pulls a value from every provider and
 * passes it to a matching static setter, which assigns the fragment field directly. Nothing is
 * checked or cached here, so the order of the get calls is the order in which the dependencies are
 * obtained. If a provider throws, the fields before it are already set and those after it stay
 * untouched.
 */
package com.valradex.mobile.ViewGrid;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.Storage.CurrentAppViewGridsRepositoryImpl;
import com.valradex.mobile.core.common.favorites.FavoritesProvider;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.features.mainpage.domain.MainPageRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per field; the providers are final and serve every fragment this injector is
 * applied to.
 */
public final class ViewGridsFragment_MembersInjector implements MembersInjector<ViewGridsFragment> {
  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * The adapter factory is injected as an object rather than a finished adapter, because building
   * an adapter needs a scope, elements, mode and listener that the fragment supplies later.
   */
  private final Provider<ViewGridsMiniPreviewsAdapterFactory> viewGridsMiniPreviewsAdapterFactoryProvider;

  /**
   * Named without the usual suffix, so favoritesProvider.get() yields the FavoritesProvider value
   * stored in the fragment field of the same name.
   */
  private final Provider<FavoritesProvider> favoritesProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  /**
   * Typed to the concrete CurrentAppViewGridsRepositoryImpl class, so the fragment field receives
   * that implementation rather than an interface.
   */
  private final Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider;

  private final Provider<MainPageRepository> mainPageRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so building the injector creates no
   * dependency objects.
   */
  public ViewGridsFragment_MembersInjector(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ViewGridsMiniPreviewsAdapterFactory> viewGridsMiniPreviewsAdapterFactoryProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider,
      Provider<MainPageRepository> mainPageRepositoryProvider) {
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.viewGridsMiniPreviewsAdapterFactoryProvider = viewGridsMiniPreviewsAdapterFactoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.currentAppViewGridsRepositoryProvider = currentAppViewGridsRepositoryProvider;
    this.mainPageRepositoryProvider = mainPageRepositoryProvider;
  }

  /**
   * Static factory that forwards all nine providers unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<ViewGridsFragment> create(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ViewGridsMiniPreviewsAdapterFactory> viewGridsMiniPreviewsAdapterFactoryProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<CurrentAppViewGridsRepositoryImpl> currentAppViewGridsRepositoryProvider,
      Provider<MainPageRepository> mainPageRepositoryProvider) {
    return new ViewGridsFragment_MembersInjector(connectionServerManagerProvider, dialogHelperProvider, googleAnalyticsReporterProvider, viewGridsMiniPreviewsAdapterFactoryProvider, favoritesProvider, localizationServiceProvider, serverConfigUpdateManagerProvider, currentAppViewGridsRepositoryProvider, mainPageRepositoryProvider);
  }

  @Override
  public void injectMembers(ViewGridsFragment instance) {
    // Dependencies are obtained in field order, from the connection server manager down to the
    // main page repository.
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectViewGridsMiniPreviewsAdapterFactory(instance, viewGridsMiniPreviewsAdapterFactoryProvider.get());
    injectFavoritesProvider(instance, favoritesProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectCurrentAppViewGridsRepository(instance, currentAppViewGridsRepositoryProvider.get());
    injectMainPageRepository(instance, mainPageRepositoryProvider.get());
  }

  /**
   * Each setter writes one field with no check, so it can also be called directly to replace a
   * single dependency, for instance with a test double.
   */
  public static void injectConnectionServerManager(ViewGridsFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectDialogHelper(ViewGridsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(ViewGridsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectViewGridsMiniPreviewsAdapterFactory(ViewGridsFragment instance,
      ViewGridsMiniPreviewsAdapterFactory viewGridsMiniPreviewsAdapterFactory) {
    instance.viewGridsMiniPreviewsAdapterFactory = viewGridsMiniPreviewsAdapterFactory;
  }

  public static void injectFavoritesProvider(ViewGridsFragment instance,
      FavoritesProvider favoritesProvider) {
    instance.favoritesProvider = favoritesProvider;
  }

  public static void injectLocalizationService(ViewGridsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectServerConfigUpdateManager(ViewGridsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectCurrentAppViewGridsRepository(ViewGridsFragment instance,
      CurrentAppViewGridsRepositoryImpl currentAppViewGridsRepository) {
    instance.currentAppViewGridsRepository = currentAppViewGridsRepository;
  }

  public static void injectMainPageRepository(ViewGridsFragment instance,
      MainPageRepository mainPageRepository) {
    instance.mainPageRepository = mainPageRepository;
  }
}
