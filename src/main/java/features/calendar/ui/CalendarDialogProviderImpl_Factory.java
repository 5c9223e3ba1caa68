/*
 * Produces CalendarDialogProviderImpl instances from four providers: a DialogHelper, a
 * LocalizationService, a DeviceInfoProvider and an ImmersiveModeManager. Construction and create
 * only keep the providers. get() resolves one value from each and passes them through newInstance
 * to the CalendarDialogProviderImpl constructor, so a new object is made on every call.
 */
package features.calendar.ui;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDialogProviderImpl_Factory implements Factory<CalendarDialogProviderImpl> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Holds a Provider wrapping the DeviceInfoProvider service, not the service itself. get()
   * unwraps it.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  public CalendarDialogProviderImpl_Factory(Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
  }

  @Override
  public CalendarDialogProviderImpl get() {
    // Providers are asked in constructor parameter order, left to right, once each per call.
    return newInstance(dialogHelperProvider.get(), localizationServiceProvider.get(), deviceInfoProvider.get(), immersiveModeManagerProvider.get());
  }

  public static CalendarDialogProviderImpl_Factory create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    return new CalendarDialogProviderImpl_Factory(dialogHelperProvider, localizationServiceProvider, deviceInfoProvider, immersiveModeManagerProvider);
  }

  /**
   * Lets code that already holds the four services build the dialog provider without going through
   * any providers.
   */
  public static CalendarDialogProviderImpl newInstance(DialogHelper dialogHelper,
      LocalizationService localizationService, DeviceInfoProvider deviceInfoProvider,
      ImmersiveModeManager immersiveModeManager) {
    return new CalendarDialogProviderImpl(dialogHelper, localizationService, deviceInfoProvider, immersiveModeManager);
  }
}
