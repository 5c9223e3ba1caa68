/*
 * Fills seven dependency fields of a MomentBlockFinalSettingsFragment from javax.inject Providers.
 * This set is the same as the base events fragment's set plus a ServerManager. The constructor or
 * create stores the providers. injectMembers then calls get on each one and hands the result to a
 * static inject method that assigns exactly one field. Those static methods are public, so a field
 * can also be set directly, for example with a test double, without building the injector.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentBlockFinalSettingsFragment_MembersInjector implements MembersInjector<MomentBlockFinalSettingsFragment> {
  /**
   * Holds providers, not instances, so values are resolved only inside injectMembers, and they are
   * resolved again on each call.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Keeps the providers as given, with no null checks. A null provider surfaces only as a
   * NullPointerException at its get call in injectMembers. All seven Provider types differ, so the
   * compiler rejects swapped arguments.
   */
  public MomentBlockFinalSettingsFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Static factory that only forwards to the constructor. It returns the MembersInjector interface
   * type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<MomentBlockFinalSettingsFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new MomentBlockFinalSettingsFragment_MembersInjector(dialogHelperProvider, serverConfigUpdateManagerProvider, serverManagerProvider, localizationServiceProvider, googleAnalyticsReporterProvider, momentsBlocksEditManagerProvider, deviceInfoProvider);
  }

  /**
   * The order here is dialog helper, server config manager, server manager, localization,
   * analytics, edit manager, device info. If the fourth get throws, the first three fields are
   * already written and the last four are left unchanged. Calling this twice on one fragment
   * fetches fresh values from every provider and overwrites all seven fields.
   */
  @Override
  public void injectMembers(MomentBlockFinalSettingsFragment instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectMomentsBlocksEditManager(instance, momentsBlocksEditManagerProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
  }

  /**
   * Plain field write with no checks. The fragment field must not be private for this
   * package-level access to compile.
   */
  public static void injectDialogHelper(MomentBlockFinalSettingsFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectServerConfigUpdateManager(MomentBlockFinalSettingsFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  /**
   * This ServerManager field is what separates this fragment's set of dependencies from the base
   * events fragment's set.
   */
  public static void injectServerManager(MomentBlockFinalSettingsFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectLocalizationService(MomentBlockFinalSettingsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectGoogleAnalyticsReporter(MomentBlockFinalSettingsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectMomentsBlocksEditManager(MomentBlockFinalSettingsFragment instance,
      MomentsBlocksEditManager momentsBlocksEditManager) {
    instance.momentsBlocksEditManager = momentsBlocksEditManager;
  }

  /**
   * The parameter is the DeviceInfoProvider value itself, despite the name. The javax.inject
   * Provider for it is the field deviceInfoProvider of this injector.
   */
  public static void injectDeviceInfoProvider(MomentBlockFinalSettingsFragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
