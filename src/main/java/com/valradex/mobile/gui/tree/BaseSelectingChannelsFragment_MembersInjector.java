/*
 * Fills the six injectable fields of a BaseSelectingChannelsFragment through Dagger's
 * MembersInjector contract. The constructor or create stores one javax.inject Provider per
 * dependency without resolving it. injectMembers then calls get on each provider in a fixed order
 * and hands the result to a matching static setter, which writes straight into the fragment's
 * field. The static setters hold no state, so one field can also be set on its own without
 * building an injector.
 */
package com.valradex.mobile.gui.tree;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSelectingChannelsFragment_MembersInjector
    implements MembersInjector<BaseSelectingChannelsFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Keeps the providers as they are, so no dependency is resolved until injectMembers runs.
   */
  public BaseSelectingChannelsFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Does the same as the constructor; arguments are matched to the six fields by position, so they
   * must keep the constructor's order.
   */
  public static MembersInjector<BaseSelectingChannelsFragment> create(Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new BaseSelectingChannelsFragment_MembersInjector(loggerProvider, localizationServiceProvider, serverManagerProvider           , googleAnalyticsReporterProvider           , serverConfigUpdateManagerProvider           , dialogHelperProvider);
  }

  /**
   * Each provider is asked for its value at the moment of injection, so the fragment receives
   * whatever the provider returns then. Fields are written in the order listed, and if a get
   * throws, the fields before it are already set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(BaseSelectingChannelsFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must be visible to this package. Nothing
   * checks the value, so a null is stored as given, which holds for each setter below.
   */
  public static void injectLogger(BaseSelectingChannelsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocalizationService(BaseSelectingChannelsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectServerManager(BaseSelectingChannelsFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectGoogleAnalyticsReporter(BaseSelectingChannelsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectServerConfigUpdateManager(BaseSelectingChannelsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectDialogHelper(BaseSelectingChannelsFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
