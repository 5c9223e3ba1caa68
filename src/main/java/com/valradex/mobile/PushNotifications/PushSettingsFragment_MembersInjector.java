/*
 * Fills five dependency fields of a PushSettingsFragment. Providers are stored at construction,
 * and injectMembers reads each one once, in field order. Each value is written through a static
 * helper that assigns one fragment field. The helpers are public and static, so a single field can
 * be set from a known value without any provider.
 */
package com.valradex.mobile.PushNotifications;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsFragment_MembersInjector implements MembersInjector<PushSettingsFragment> {
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * This field holds a Provider of DeviceInfoProvider under the name deviceInfoProvider, and
   * injectMembers calls get on it to obtain the value written to the fragment.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Only stores the providers and calls none of them, so a null provider fails when injectMembers
   * reaches it, not here.
   */
  public PushSettingsFragment_MembersInjector(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Static counterpart of the constructor that returns the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<PushSettingsFragment> create(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new PushSettingsFragment_MembersInjector(serversRepositoryProvider, dialogHelperProvider, pushNotificationServiceProvider, googleAnalyticsReporterProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(PushSettingsFragment instance) {
    // This order decides which dependency is requested first; a provider that throws leaves the
    // earlier fields set and the later ones untouched.
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    // The service is requested from its provider on every injection, so two injected fragments may
    // hold distinct services unless the binding is scoped.
    injectPushNotificationService(instance, pushNotificationServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
  }

  public static void injectServersRepository(PushSettingsFragment instance,
      ServersRepository serversRepository) {
    // Writes the fragment's field directly, so that field must be accessible from this package.
    instance.serversRepository = serversRepository;
  }

  public static void injectDialogHelper(PushSettingsFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPushNotificationService(PushSettingsFragment instance,
      PushNotificationService pushNotificationService) {
    instance.pushNotificationService = pushNotificationService;
  }

  public static void injectGoogleAnalyticsReporter(PushSettingsFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDeviceInfoProvider(PushSettingsFragment instance,
      DeviceInfoProvider deviceInfoProvider) {
    // Called last by injectMembers, after the other four fields are set.
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
