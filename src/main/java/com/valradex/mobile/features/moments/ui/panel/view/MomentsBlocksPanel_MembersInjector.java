/*
 * Fills five fields of an already constructed MomentsBlocksPanel: localization, dialog helper,
 * analytics reporter, navigation and logger. injectMembers takes one value from each stored
 * provider and hands it to a static setter, which writes the field directly. Because of that
 * direct write, those fields must not be private and must be reachable from this package. The
 * static setters also let other code assign a single field without going through a provider.
 */
package com.valradex.mobile.features.moments.ui.panel.view;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.features.moments.domain.navigation.MomentsNavigationDirections;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsBlocksPanel_MembersInjector implements MembersInjector<MomentsBlocksPanel> {
  /**
   * Providers are held instead of values, so each value is fetched only when injectMembers runs;
   * whether it is new or shared depends on the binding behind the provider.
   */
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider;

  private final Provider<Logger> loggerProvider;

  public MomentsBlocksPanel_MembersInjector(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider,
      Provider<Logger> loggerProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.navigationProvider = navigationProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<MomentsBlocksPanel> create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<NavigationApi<MomentsNavigationDirections>> navigationProvider,
      Provider<Logger> loggerProvider) {
    return new MomentsBlocksPanel_MembersInjector(localizationServiceProvider, dialogHelperProvider, googleAnalyticsReporterProvider, navigationProvider, loggerProvider);
  }

  /**
   * Must run before the panel reads any of these fields, which until then keep their default of
   * null. A second call overwrites every field with a fresh get() result.
   */
  @Override
  public void injectMembers(MomentsBlocksPanel instance) {
    // Fields are fetched and assigned one after another in this order. If a provider's get()
    // throws, the fields assigned before it keep their new values and the later ones stay
    // unchanged.
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLocalizationService(MomentsBlocksPanel instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(MomentsBlocksPanel instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(MomentsBlocksPanel instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  /**
   * The navigation type is bound to MomentsNavigationDirections, so only a navigation binding for
   * that direction set can be assigned here.
   */
  public static void injectNavigation(MomentsBlocksPanel instance,
      NavigationApi<MomentsNavigationDirections> navigation) {
    instance.navigation = navigation;
  }

  public static void injectLogger(MomentsBlocksPanel instance, Logger logger) {
    instance.logger = logger;
  }
}
