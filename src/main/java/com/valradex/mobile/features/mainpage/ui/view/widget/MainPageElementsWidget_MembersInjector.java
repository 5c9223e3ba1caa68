/*
 * Fills the five dependency fields of a MainPageElementsWidget after the widget has been created,
 * writing them directly instead of passing them through a constructor. The injector keeps one
 * provider per field. injectMembers pulls a value from each provider and hands it to the matching
 * static inject method, which assigns the field. Because the fields are written from this class,
 * they must be accessible within this package. They hold their values only once injectMembers has
 * run, so the widget must not use them before that.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPageElementsWidget_MembersInjector implements MembersInjector<MainPageElementsWidget> {
  // One provider per injected field; each is called once for every injectMembers call.
  private final Provider<MainPageElementsAdapterFactory> mainPageElementsAdapterFactoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public MainPageElementsWidget_MembersInjector(
      Provider<MainPageElementsAdapterFactory> mainPageElementsAdapterFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DialogHelper> dialogHelperProvider) {
    this.mainPageElementsAdapterFactoryProvider = mainPageElementsAdapterFactoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  // Static shortcut for the constructor; it stores the providers without calling them.
  public static MembersInjector<MainPageElementsWidget> create(
      Provider<MainPageElementsAdapterFactory> mainPageElementsAdapterFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new MainPageElementsWidget_MembersInjector(mainPageElementsAdapterFactoryProvider, googleAnalyticsReporterProvider, localizationServiceProvider, deviceInfoProvider, dialogHelperProvider);
  }

  // Sets the fields in a fixed order. If a provider throws, the fields set before it keep their
  // new values and the later ones stay unset.
  @Override
  public void injectMembers(MainPageElementsWidget instance) {
    injectMainPageElementsAdapterFactory(instance, mainPageElementsAdapterFactoryProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  // A plain field write with no null check. Each static inject method can also be called alone to
  // replace one dependency, for example in a test.
  public static void injectMainPageElementsAdapterFactory(MainPageElementsWidget instance,
      MainPageElementsAdapterFactory mainPageElementsAdapterFactory) {
    instance.mainPageElementsAdapterFactory = mainPageElementsAdapterFactory;
  }

  public static void injectGoogleAnalyticsReporter(MainPageElementsWidget instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(MainPageElementsWidget instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDeviceInfoProvider(MainPageElementsWidget instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectDialogHelper(MainPageElementsWidget instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
