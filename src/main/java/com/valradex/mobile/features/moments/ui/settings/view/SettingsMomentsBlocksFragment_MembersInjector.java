/*
 * Fills nine dependency fields of a SettingsMomentsBlocksFragment from javax.inject Providers.
 * Unlike the other fragments here, it receives three separate moments services: the edit manager,
 * the watch manager and MomentsBlocksManager. The constructor or create stores the providers.
 * injectMembers calls get on each and passes the result to a static inject method that writes one
 * field. Those static methods can also be called directly to set one field without the injector.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsMomentsBlocksFragment_MembersInjector implements MembersInjector<SettingsMomentsBlocksFragment> {
  /**
   * Providers are held rather than values, so nothing is created or looked up until injectMembers,
   * and each call does the lookups again.
   */
  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Accepts nine providers and stores them without validation, so a null provider is reported only
   * when injectMembers calls get on it. The last two parameters share one line, but the order
   * still matters. Every type is distinct, so the compiler catches a swap.
   */
  public SettingsMomentsBlocksFragment_MembersInjector(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<Logger> loggerProvider) {
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Same as calling the constructor. The result is returned as a MembersInjector so callers rely
   * only on that interface.
   */
  public static MembersInjector<SettingsMomentsBlocksFragment> create(
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<Logger> loggerProvider) {
    return new SettingsMomentsBlocksFragment_MembersInjector(momentsBlocksEditManagerProvider, momentsBlocksWatchManagerProvider, googleAnalyticsReporterProvider, serverManagerProvider, momentsBlocksManagerProvider, localizationServiceProvider, serverConfigUpdateManagerProvider, dialogHelperProvider, loggerProvider);
  }

  /**
   * Fields are written in the order edit manager, watch manager, analytics, server manager, blocks
   * manager, localization, config manager, dialog helper, logger. If, say, the blocks manager
   * provider throws, the first four fields stay set and the last five are not written. A second
   * call replaces all nine with fresh provider values.
   */
  @Override
  public void injectMembers(SettingsMomentsBlocksFragment instance) {
    injectMomentsBlocksEditManager(instance, momentsBlocksEditManagerProvider.get());
    injectMomentsBlocksWatchManager(instance, momentsBlocksWatchManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectMomentsBlocksManager(instance, momentsBlocksManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the edit manager field directly. The field must be reachable from this package, and
   * null is accepted.
   */
  public static void injectMomentsBlocksEditManager(SettingsMomentsBlocksFragment instance,
      MomentsBlocksEditManager momentsBlocksEditManager) {
    instance.momentsBlocksEditManager = momentsBlocksEditManager;
  }

  /**
   * The watch manager is assigned separately from the edit manager and MomentsBlocksManager. Each
   * of the three has its own provider and its own field.
   */
  public static void injectMomentsBlocksWatchManager(SettingsMomentsBlocksFragment instance,
      MomentsBlocksWatchManager momentsBlocksWatchManager) {
    instance.momentsBlocksWatchManager = momentsBlocksWatchManager;
  }

  public static void injectGoogleAnalyticsReporter(SettingsMomentsBlocksFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectServerManager(SettingsMomentsBlocksFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  /**
   * Sets the MomentsBlocksManager field, a separate type from the edit and watch managers above.
   */
  public static void injectMomentsBlocksManager(SettingsMomentsBlocksFragment instance,
      MomentsBlocksManager momentsBlocksManager) {
    instance.momentsBlocksManager = momentsBlocksManager;
  }

  public static void injectLocalizationService(SettingsMomentsBlocksFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectServerConfigUpdateManager(SettingsMomentsBlocksFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectDialogHelper(SettingsMomentsBlocksFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Logger comes last in injectMembers, so it stays unset whenever any earlier provider fails.
   */
  public static void injectLogger(SettingsMomentsBlocksFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
