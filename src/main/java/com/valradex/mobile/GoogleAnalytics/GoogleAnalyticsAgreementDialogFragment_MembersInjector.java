/*
 * Sets four fields on a GoogleAnalyticsAgreementDialogFragment from Dagger providers: rebranding,
 * analytics reporter, account manager and localization service. The providers are captured at
 * construction. On each injection, injectMembers calls every provider once and passes the result
 * to the matching static setter. Each setter writes one field directly, so those fields cannot be
 * private.
 */
package com.valradex.mobile.GoogleAnalytics;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleAnalyticsAgreementDialogFragment_MembersInjector implements MembersInjector<GoogleAnalyticsAgreementDialogFragment> {
  /**
   * Held as providers rather than values, so each injection fetches afresh and the provider
   * decides whether one object is reused.
   */
  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public GoogleAnalyticsAgreementDialogFragment_MembersInjector(
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.rebrandingProvider = rebrandingProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  /**
   * Does the same as the constructor; the providers are only stored here, not called.
   */
  public static MembersInjector<GoogleAnalyticsAgreementDialogFragment> create(
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new GoogleAnalyticsAgreementDialogFragment_MembersInjector(rebrandingProvider, googleAnalyticsReporterProvider, accountManagerProvider, localizationServiceProvider);
  }

  /**
   * Fields are set in a fixed order, rebranding first and localization last; if a provider throws,
   * the fields after it stay unset on this instance.
   */
  @Override
  public void injectMembers(GoogleAnalyticsAgreementDialogFragment instance) {
    injectRebranding(instance, rebrandingProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  /**
   * Static, so a field can be set from a value already in hand, without a provider or an instance
   * of this class.
   */
  public static void injectRebranding(GoogleAnalyticsAgreementDialogFragment instance,
      IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectGoogleAnalyticsReporter(GoogleAnalyticsAgreementDialogFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectAccountManager(GoogleAnalyticsAgreementDialogFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectLocalizationService(GoogleAnalyticsAgreementDialogFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
