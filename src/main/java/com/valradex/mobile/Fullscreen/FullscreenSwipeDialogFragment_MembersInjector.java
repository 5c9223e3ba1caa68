/*
 * Fills eight fields of a FullscreenSwipeDialogFragment with objects obtained from Dagger
 * providers. The constructor, or the static create method, stores one provider per dependency.
 * injectMembers then calls get() on each provider in a fixed order and passes each result to a
 * static inject method that assigns one field of the fragment. Those static inject methods can
 * also be called on their own to set a single field to a value the caller already holds. Because
 * every field is assigned directly, the fragment's fields must be visible from this package and
 * cannot be private.
 */
package com.valradex.mobile.Fullscreen;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so every injectMembers call asks each provider again.
 * Whether that returns a shared object or a new one depends on how the provider behaves, which
 * this class does not control.
 */
public final class FullscreenSwipeDialogFragment_MembersInjector implements MembersInjector<FullscreenSwipeDialogFragment> {
  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Stores the eight providers with no null checks. A null provider is only noticed when
   * injectMembers calls get() on it and fails with a NullPointerException.
   */
  public FullscreenSwipeDialogFragment_MembersInjector(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<Logger> loggerProvider) {
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Returns the injector under the MembersInjector interface so callers depend only on that type.
   * It simply forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<FullscreenSwipeDialogFragment> create(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<Logger> loggerProvider) {
    return new FullscreenSwipeDialogFragment_MembersInjector(connectionServerManagerProvider, pushNotificationRepositoryProvider, serversRepositoryProvider, dialogHelperProvider, serverConfigUpdateManagerProvider, googleAnalyticsReporterProvider, immersiveModeManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(FullscreenSwipeDialogFragment instance) {
    // Each field is assigned before the next provider is asked. If, for example, the fourth
    // provider's get() throws, the first three fields are already set and the last five keep
    // whatever values they had before.
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectImmersiveModeManager(instance, immersiveModeManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Like each inject method below, this is a plain field write with no check. It overwrites any
   * earlier value, and passing null leaves the fragment's field null.
   */
  public static void injectConnectionServerManager(FullscreenSwipeDialogFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectPushNotificationRepository(FullscreenSwipeDialogFragment instance,
      PushNotificationRepositoryImpl pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  public static void injectServersRepository(FullscreenSwipeDialogFragment instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectDialogHelper(FullscreenSwipeDialogFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectServerConfigUpdateManager(FullscreenSwipeDialogFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectGoogleAnalyticsReporter(FullscreenSwipeDialogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectImmersiveModeManager(FullscreenSwipeDialogFragment instance,
      ImmersiveModeManager immersiveModeManager) {
    instance.immersiveModeManager = immersiveModeManager;
  }

  /**
   * Last of the eight writes done by injectMembers. It is also usable alone to replace only the
   * logger on an existing fragment.
   */
  public static void injectLogger(FullscreenSwipeDialogFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
