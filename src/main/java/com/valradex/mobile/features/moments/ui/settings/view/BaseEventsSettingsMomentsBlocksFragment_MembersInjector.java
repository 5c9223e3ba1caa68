/*
 * Fills six dependency fields of a BaseEventsSettingsMomentsBlocksFragment using javax.inject
 * Providers held by one injector object. The constructor or the static create factory captures the
 * six providers. injectMembers later asks each provider for a value and passes it to the matching
 * static inject method, which writes one field on the fragment. The static inject methods can also
 * be called on their own to set a single field without any provider. T is only carried through to
 * the fragment type, so one injector works for a fragment of any T.
 */
package com.valradex.mobile.features.moments.ui.settings.view;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEventsSettingsMomentsBlocksFragment_MembersInjector<T> implements MembersInjector<BaseEventsSettingsMomentsBlocksFragment<T>> {
  /**
   * Providers are stored instead of values, so nothing is fetched until injectMembers runs. Every
   * call to injectMembers calls get again on every provider.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Stores the providers without checking them. A null provider only shows up as a
   * NullPointerException when injectMembers reaches it. Each parameter has a distinct Provider
   * type, so passing them in the wrong order fails to compile instead of wiring the wrong service.
   */
  public BaseEventsSettingsMomentsBlocksFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.momentsBlocksEditManagerProvider = momentsBlocksEditManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Gives the same result as the constructor. The caller's target type picks T: assigning the
   * result to MembersInjector<BaseEventsSettingsMomentsBlocksFragment<String>> infers T as String.
   */
  public static <T> MembersInjector<BaseEventsSettingsMomentsBlocksFragment<T>> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlocksEditManager> momentsBlocksEditManagerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new BaseEventsSettingsMomentsBlocksFragment_MembersInjector<T>(dialogHelperProvider, serverConfigUpdateManagerProvider, googleAnalyticsReporterProvider, localizationServiceProvider, momentsBlocksEditManagerProvider, deviceInfoProvider);
  }

  /**
   * Sets the fields in a fixed order, dialog helper first and device info provider last. If a get
   * call throws, the fields earlier in the order are already set and the later ones keep their
   * previous values. A null instance fails at the first assignment, after the dialog helper
   * provider has already been asked for a value.
   */
  @Override
  public void injectMembers(BaseEventsSettingsMomentsBlocksFragment<T> instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectMomentsBlocksEditManager(instance, momentsBlocksEditManagerProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
  }

  /**
   * Writes the fragment's field directly, so that field must be visible from this package. A null
   * argument is stored as it is.
   */
  public static <T> void injectDialogHelper(BaseEventsSettingsMomentsBlocksFragment<T> instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static <T> void injectServerConfigUpdateManager(
      BaseEventsSettingsMomentsBlocksFragment<T> instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static <T> void injectGoogleAnalyticsReporter(
      BaseEventsSettingsMomentsBlocksFragment<T> instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static <T> void injectLocalizationService(
      BaseEventsSettingsMomentsBlocksFragment<T> instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static <T> void injectMomentsBlocksEditManager(
      BaseEventsSettingsMomentsBlocksFragment<T> instance,
      MomentsBlocksEditManager momentsBlocksEditManager) {
    instance.momentsBlocksEditManager = momentsBlocksEditManager;
  }

  /**
   * Here deviceInfoProvider is the DeviceInfoProvider value itself, not a javax.inject Provider,
   * even though it shares the name of the field above.
   */
  public static <T> void injectDeviceInfoProvider(
      BaseEventsSettingsMomentsBlocksFragment<T> instance, DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
