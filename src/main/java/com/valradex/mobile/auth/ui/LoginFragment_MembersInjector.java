/*
 * Sets the eight injected fields of a LoginFragment that already exists. The constructor keeps one
 * provider per field. injectMembers draws a value from each provider and hands it to a static
 * injectX method that assigns the field; each such method can also be used alone to set one field.
 * The field writes rely on package access, so LoginFragment's fields must not become private.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AuthDirection;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs, and a
   * second call resolves everything again.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Parameterised by AuthDirection to match the type of LoginFragment's navigation field.
   */
  private final Provider<NavigationApi<AuthDirection>> navigationProvider;

  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Stores the providers as given, with no null checks and no calls to get.
   */
  public LoginFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.navigationProvider = navigationProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order; both parameter lists must change
   * together.
   */
  public static MembersInjector<LoginFragment> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new LoginFragment_MembersInjector(loggerProvider, googleAnalyticsReporterProvider, localizationServiceProvider, dialogHelperProvider, navigationProvider, viewGridsTreeFetcherProvider, camerasTreeFetcherProvider, serverManagerProvider);
  }

  /**
   * Resolves each provider once, in the listed order, and writes each result as it comes,
   * including null. An exception from a provider stops the sequence with the earlier fields set
   * and the later ones still unset.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    // LocalizationService is injected here but is not among CodeFragment's fields; each fragment's
    // injector lists only the fields that fragment declares.
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectViewGridsTreeFetcher(instance, viewGridsTreeFetcherProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
  }

  /**
   * Each injectX method only assigns one field; repeated calls overwrite the previous value.
   */
  public static void injectLogger(LoginFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(LoginFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(LoginFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(LoginFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectNavigation(LoginFragment instance,
      NavigationApi<AuthDirection> navigation) {
    instance.navigation = navigation;
  }

  public static void injectViewGridsTreeFetcher(LoginFragment instance,
      ViewGridsTreeFetcher viewGridsTreeFetcher) {
    instance.viewGridsTreeFetcher = viewGridsTreeFetcher;
  }

  public static void injectCamerasTreeFetcher(LoginFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  /**
   * Can also be called on its own to replace the ServerManager of an existing fragment without
   * touching the other fields.
   */
  public static void injectServerManager(LoginFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
