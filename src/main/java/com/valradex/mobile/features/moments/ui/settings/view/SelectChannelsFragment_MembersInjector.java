/*
 * Fills nine dependency fields of a SelectChannelsFragment from javax.inject Providers. The
 * constructor or create stores one provider per field. injectMembers calls get on each in turn and
 * passes the value to a static inject method that assigns a single field. Beyond the shared
 * services, this fragment also receives a logger, an education manager and a NavigationApi typed
 * with MomentsSettingsNavigationDirections. The static inject methods can be used by themselves to
 * set one field without the injector.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager;
import com.valradex.mobile.features.moments.domain.navigation.MomentsSettingsNavigationDirections;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectChannelsFragment_MembersInjector implements MembersInjector<SelectChannelsFragment> {
  /**
   * Each field is a Provider, so lookup happens only when injectMembers runs, and again on every
   * call.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider;

  /**
   * The provider's type argument is itself generic. Only a provider of exactly
   * NavigationApi<MomentsSettingsNavigationDirections> fits here, not one for other direction
   * types.
   */
  private final Provider<NavigationApi<MomentsSettingsNavigationDirections>> navigationProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Stores all nine providers unchecked. A null one fails only when injectMembers calls get on it.
   * Since every Provider type differs, arguments given in the wrong order do not compile.
   */
  public SelectChannelsFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<NavigationApi<MomentsSettingsNavigationDirections>> navigationProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.momentsBlocksEducationManagerProvider = momentsBlocksEducationManagerProvider;
    this.navigationProvider = navigationProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Forwards straight to the constructor and exposes only the MembersInjector interface to the
   * caller.
   */
  public static MembersInjector<SelectChannelsFragment> create(
      Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<MomentsBlocksEducationManager> momentsBlocksEducationManagerProvider,
      Provider<NavigationApi<MomentsSettingsNavigationDirections>> navigationProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new SelectChannelsFragment_MembersInjector(loggerProvider, localizationServiceProvider, momentsBlocksEditManagerProvider, momentsBlocksEducationManagerProvider, navigationProvider, serverManagerProvider, googleAnalyticsReporterProvider, serverConfigUpdateManagerProvider, dialogHelperProvider);
  }

  /**
   * Fields are set from logger down to dialog helper. Each get runs just before its own
   * assignment, so a failure partway, for example at the navigation provider, leaves logger,
   * localization, edit manager and education manager set and the remaining four untouched.
   * Repeating the call refetches and overwrites all nine fields.
   */
  @Override
  public void injectMembers(SelectChannelsFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectMomentsBlocksEditManager(instance, momentsBlocksEditManagerProvider.get());
    injectMomentsBlocksEducationManager(instance, momentsBlocksEducationManagerProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  /**
   * Direct assignment into a field of the fragment that is visible in this package. Null is stored
   * without complaint.
   */
  public static void injectLogger(SelectChannelsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocalizationService(SelectChannelsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectMomentsBlocksEditManager(SelectChannelsFragment instance,
      MomentsBlocksEditManager momentsBlocksEditManager) {
    instance.momentsBlocksEditManager = momentsBlocksEditManager;
  }

  public static void injectMomentsBlocksEducationManager(SelectChannelsFragment instance,
      MomentsBlocksEducationManager momentsBlocksEducationManager) {
    instance.momentsBlocksEducationManager = momentsBlocksEducationManager;
  }

  /**
   * Assigns the typed NavigationApi. The fragment field must accept
   * NavigationApi<MomentsSettingsNavigationDirections> for this assignment to compile.
   */
  public static void injectNavigation(SelectChannelsFragment instance,
      NavigationApi<MomentsSettingsNavigationDirections> navigation) {
    instance.navigation = navigation;
  }

  public static void injectServerManager(SelectChannelsFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectGoogleAnalyticsReporter(SelectChannelsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectServerConfigUpdateManager(SelectChannelsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  /**
   * This is the last field written by injectMembers. If any earlier get throws, it keeps its
   * previous value.
   */
  public static void injectDialogHelper(SelectChannelsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
