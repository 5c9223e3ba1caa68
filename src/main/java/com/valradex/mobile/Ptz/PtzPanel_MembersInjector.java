/*
 * Fills the three injected fields of a PtzPanel from providers kept since construction.
 * injectMembers pulls one value from each provider and hands it to the matching static setter,
 * which writes it straight into the panel's field. The setters are public, so other code can set a
 * single field without going through a provider.
 */
package com.valradex.mobile.Ptz;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PtzPanel_MembersInjector implements MembersInjector<PtzPanel> {
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public PtzPanel_MembersInjector(Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<PtzPanel> create(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new PtzPanel_MembersInjector(googleAnalyticsReporterProvider, localizationServiceProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(PtzPanel instance) {
    // Values are fetched and assigned in this order: analytics, localization, dialog. Each
    // provider is asked once per call, so whether repeated injection gives fresh or shared objects
    // depends on how each provider is bound.
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectGoogleAnalyticsReporter(PtzPanel instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    // This is a direct field write, so the PtzPanel field must not be private, and a null argument
    // is stored as is.
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(PtzPanel instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(PtzPanel instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
