/*
 * Fills the dependency fields of a PushLogFragment. The constructor or create stores six
 * providers, and injectMembers asks each provider for one value and passes it to a static helper
 * that writes one field of the fragment. The helpers are public and static, so code that already
 * holds a value can set a single field without any provider.
 */
package com.valradex.mobile.PushNotifications;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushLogFragment_MembersInjector implements MembersInjector<PushLogFragment> {
  /**
   * The provider is held rather than its value, so every injectMembers call asks it again; whether
   * the value is new or shared depends on how the binding is scoped.
   */
  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<PushLogAdapter> adapterProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is built until injectMembers
   * runs; a null provider is not checked here and fails only when injection reaches it.
   */
  public PushLogFragment_MembersInjector(
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PushLogAdapter> adapterProvider) {
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Same as the constructor, but static, and the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<PushLogFragment> create(
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<PushLogAdapter> adapterProvider) {
    return new PushLogFragment_MembersInjector(pushNotificationRepositoryProvider, googleAnalyticsReporterProvider, connectionServerManagerProvider, dialogHelperProvider, sharedPrefRepositoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PushLogFragment instance) {
    // Fields are written in declaration order with one provider call each; if a provider throws,
    // the fields set before it stay set and the later ones keep their previous values.
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPushNotificationRepository(PushLogFragment instance,
      PushNotificationRepositoryImpl pushNotificationRepository) {
    // Writes the fragment's field directly, so that field must be visible within this package and
    // cannot be private.
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  public static void injectGoogleAnalyticsReporter(PushLogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectConnectionServerManager(PushLogFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectDialogHelper(PushLogFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectSharedPrefRepository(PushLogFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectAdapter(PushLogFragment instance, PushLogAdapter adapter) {
    // Called last by injectMembers, after the other five fields are set.
    instance.adapter = adapter;
  }
}
