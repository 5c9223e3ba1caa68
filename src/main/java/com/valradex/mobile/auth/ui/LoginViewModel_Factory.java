/*
 * Creates LoginViewModel objects for Dagger from five providers: AccountManager, AuthService,
 * SharedPrefRepository, GoogleAnalyticsReporter and AuthServiceConflictResolverFactory. get
 * resolves all five when it is called and passes them to newInstance. newInstance then calls the
 * LoginViewModel constructor with the values in the same order.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.auth.domain.AuthService;
import com.valradex.mobile.auth.domain.AuthServiceConflictResolverFactory;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Supplies an AuthServiceConflictResolverFactory instance, which is passed to the view model
   * unchanged.
   */
  private final Provider<AuthServiceConflictResolverFactory> conflictFactoryProvider;

  public LoginViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AuthServiceConflictResolverFactory> conflictFactoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.conflictFactoryProvider = conflictFactoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call resolves all five providers and builds a new view model. The argument order must
    // match newInstance's parameters, which mirror the LoginViewModel constructor.
    return newInstance(accountManagerProvider.get(), authServiceProvider.get(), sharedPrefRepositoryProvider.get(), googleAnalyticsReporterProvider.get(), conflictFactoryProvider.get());
  }

  /**
   * Wraps the providers without resolving them; no dependency is created until get is called.
   */
  public static LoginViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AuthServiceConflictResolverFactory> conflictFactoryProvider) {
    return new LoginViewModel_Factory(accountManagerProvider, authServiceProvider, sharedPrefRepositoryProvider, googleAnalyticsReporterProvider, conflictFactoryProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved, so a view model can be
   * built without any providers.
   */
  public static LoginViewModel newInstance(AccountManager accountManager,
      AuthService authService, SharedPrefRepository sharedPrefRepository,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      AuthServiceConflictResolverFactory conflictFactory) {
    return new LoginViewModel(accountManager, authService, sharedPrefRepository, googleAnalyticsReporter, conflictFactory);
  }
}
