/*
 * Fills six fields of an existing PushNotificationActivity through Dagger's MembersInjector
 * interface. The providers are held from construction, or from the create factory, and are only
 * called inside injectMembers, which passes each value to a public static setter that writes the
 * field directly. The setters keep no state, so they can also be called alone to set or replace
 * one field.
 */
package com.valradex.mobile;

import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.utils.ThemeUtils;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationActivity_MembersInjector implements MembersInjector<PushNotificationActivity> {
  /**
   * Typed as the concrete PushNotificationRepositoryImpl rather than an interface, so the binding
   * behind it must yield that class or a subclass.
   */
  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ThemeUtils> themeUtilsProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * No argument is checked for null; a null provider surfaces only as a NullPointerException when
   * injectMembers calls get() on it.
   */
  public PushNotificationActivity_MembersInjector(
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.themeUtilsProvider = themeUtilsProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Same parameters and order as the constructor; returned as MembersInjector so callers see only
   * injectMembers.
   */
  public static MembersInjector<PushNotificationActivity> create(
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new PushNotificationActivity_MembersInjector(pushNotificationRepositoryProvider, dialogHelperProvider, serversRepositoryProvider, localizationServiceProvider, themeUtilsProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Each provider is asked once per call, in the order the fields are declared; a failure part way
   * leaves earlier fields set and later ones untouched. Calling it again on the same activity asks
   * the providers again and overwrites all six fields.
   */
  @Override
  public void injectMembers(PushNotificationActivity instance) {
    injectPushNotificationRepository(instance, pushNotificationRepositoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectThemeUtils(instance, themeUtilsProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * Direct field write, so pushNotificationRepository must not be private in
   * PushNotificationActivity; null is accepted and stored.
   */
  public static void injectPushNotificationRepository(PushNotificationActivity instance,
      PushNotificationRepositoryImpl pushNotificationRepository) {
    instance.pushNotificationRepository = pushNotificationRepository;
  }

  public static void injectDialogHelper(PushNotificationActivity instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectServersRepository(PushNotificationActivity instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectLocalizationService(PushNotificationActivity instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  /**
   * Same pattern as the other setters: nothing is checked, and the reference is stored as given.
   */
  public static void injectThemeUtils(PushNotificationActivity instance, ThemeUtils themeUtils) {
    instance.themeUtils = themeUtils;
  }

  public static void injectGoogleAnalyticsReporter(PushNotificationActivity instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
