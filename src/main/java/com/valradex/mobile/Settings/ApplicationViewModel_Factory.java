/*
 * Constructs ApplicationViewModel from four providers. get() resolves every provider on each call
 * and passes the results, in constructor order, to newInstance, so each call yields a new view
 * model. create wraps the given providers in a new factory, and newInstance lets a caller skip
 * providers and supply the objects directly.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationViewModel_Factory implements Factory<ApplicationViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Only keeps the providers; nothing is resolved until get() runs.
   */
  public ApplicationViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Providers are called left to right: account manager, shared preferences, localization,
   * analytics. An exception from any one of them stops the call before the ApplicationViewModel
   * constructor runs.
   */
  @Override
  public ApplicationViewModel get() {
    return newInstance(accountManagerProvider.get(), sharedPrefRepositoryProvider.get(), localizationServiceProvider.get(), googleAnalyticsReporterProvider.get());
  }

  public static ApplicationViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new ApplicationViewModel_Factory(accountManagerProvider, sharedPrefRepositoryProvider, localizationServiceProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Passes its arguments through unchanged and unchecked.
   */
  public static ApplicationViewModel newInstance(AccountManager accountManager,
      SharedPrefRepository sharedPrefRepository, LocalizationService localizationService,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new ApplicationViewModel(accountManager, sharedPrefRepository, localizationService, googleAnalyticsReporter);
  }
}
