/*
 * Fills a MainPageFragment's fields after the fragment exists, not through its constructor. The
 * constructor, or create, stores eight providers. injectMembers then reads each provider once and
 * hands the value to a static setter for one field, which writes straight into the fragment. The
 * static setters can also be called on their own to set a single field without a full injector.
 */
package com.valradex.mobile.features.mainpage.ui.view.page;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageAdapterFactory;
import com.valradex.mobile.features.moments.domain.ui.MomentsBlockViewProvider;
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPageFragment_MembersInjector implements MembersInjector<MainPageFragment> {
  /**
   * Each of the eight provider fields maps to one fragment field of the matching type and is read
   * once per injectMembers call.
   */
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<MomentsBlockViewProvider> momentsBlockViewProvider;

  private final Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<MainPageAdapterFactory> mainPageAdapterFactoryProvider;

  /**
   * The providers are kept without being read; values are fetched only when injectMembers runs.
   */
  public MainPageFragment_MembersInjector(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlockViewProvider> momentsBlockViewProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageAdapterFactory> mainPageAdapterFactoryProvider) {
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.momentsBlockViewProvider = momentsBlockViewProvider;
    this.momentsDialogFragmentSourceProvider = momentsDialogFragmentSourceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.mainPageAdapterFactoryProvider = mainPageAdapterFactoryProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, the same as calling the
   * constructor with the eight providers in order.
   */
  public static MembersInjector<MainPageFragment> create(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<MomentsBlockViewProvider> momentsBlockViewProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<MainPageAdapterFactory> mainPageAdapterFactoryProvider) {
    return new MainPageFragment_MembersInjector(googleAnalyticsReporterProvider, localizationServiceProvider, momentsBlockViewProvider, momentsDialogFragmentSourceProvider, deviceInfoProvider, dialogHelperProvider, serverConfigUpdateManagerProvider, mainPageAdapterFactoryProvider);
  }

  /**
   * Fields are set in a fixed order, analytics reporter first and adapter factory last. Each call
   * fetches fresh values from the providers, so injecting the same fragment twice overwrites every
   * field with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(MainPageFragment instance) {
    // If a provider throws, the fields set before it keep their new values and those after it keep
    // their old ones.
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectMomentsBlockViewProvider(instance, momentsBlockViewProvider.get());
    injectMomentsDialogFragmentSource(instance, momentsDialogFragmentSourceProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectMainPageAdapterFactory(instance, mainPageAdapterFactoryProvider.get());
  }

  /**
   * The field is assigned directly, so the fragment's field must be visible to this package rather
   * than private; passing null simply stores null.
   */
  public static void injectGoogleAnalyticsReporter(MainPageFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  /**
   * Any value already in the field is replaced without a check.
   */
  public static void injectLocalizationService(MainPageFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  /**
   * The moments block view provider is stored as it is and is not read or called here.
   */
  public static void injectMomentsBlockViewProvider(MainPageFragment instance,
      MomentsBlockViewProvider momentsBlockViewProvider) {
    instance.momentsBlockViewProvider = momentsBlockViewProvider;
  }

  /**
   * Stores a reference to the dialog fragment source; the injector keeps no copy of it.
   */
  public static void injectMomentsDialogFragmentSource(MainPageFragment instance,
      MomentsDialogFragmentSource momentsDialogFragmentSource) {
    instance.momentsDialogFragmentSource = momentsDialogFragmentSource;
  }

  /**
   * Only assigns the device info provider; nothing on it is called during injection.
   */
  public static void injectDeviceInfoProvider(MainPageFragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Writes the dialog helper field, and a later call replaces it.
   */
  public static void injectDialogHelper(MainPageFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Assigns the server config update manager without calling any of its methods.
   */
  public static void injectServerConfigUpdateManager(MainPageFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  /**
   * When injectMembers runs, this is the last field set, after the other seven.
   */
  public static void injectMainPageAdapterFactory(MainPageFragment instance,
      MainPageAdapterFactory mainPageAdapterFactory) {
    instance.mainPageAdapterFactory = mainPageAdapterFactory;
  }
}
