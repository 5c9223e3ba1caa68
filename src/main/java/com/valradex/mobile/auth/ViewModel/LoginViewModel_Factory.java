/*
 * Builds LoginViewModel objects on request. get first calls the five-argument constructor through
 * newInstance, using values from five providers. It then sets the sixth dependency, the conflict
 * resolver factory, as a field by reusing the static helper of LoginViewModel_MembersInjector. The
 * view model is returned only after both steps have run.
 */
package com.valradex.mobile.Auth.ViewModel;

import com.valradex.mobile.Auth.AuthService;
import com.valradex.mobile.Auth.AuthServiceConflictResolverFactory;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Kept apart from the other five because its value reaches the view model by a field write, not
   * through the constructor.
   */
  private final Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider;

  public LoginViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.authServiceProvider = authServiceProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.authServiceConflictResolverFactoryProvider = authServiceConflictResolverFactoryProvider;
  }

  /**
   * Each call uses new, so it returns a distinct LoginViewModel. The five constructor providers
   * are asked first, then the field provider. While the constructor runs, this factory has not yet
   * set the conflict resolver factory field, so constructor code must not rely on it.
   */
  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(loggerProvider.get(), authServiceProvider.get(), sharedPrefRepositoryProvider.get(), rebrandingProvider.get(), googleAnalyticsReporterProvider.get());
    LoginViewModel_MembersInjector.injectAuthServiceConflictResolverFactory(instance, authServiceConflictResolverFactoryProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<AuthServiceConflictResolverFactory> authServiceConflictResolverFactoryProvider) {
    return new LoginViewModel_Factory(loggerProvider, authServiceProvider, sharedPrefRepositoryProvider, rebrandingProvider, googleAnalyticsReporterProvider, authServiceConflictResolverFactoryProvider);
  }

  /**
   * Only constructs and does not set the conflict resolver factory field. A caller using this
   * directly must follow it with
   * LoginViewModel_MembersInjector.injectAuthServiceConflictResolverFactory, as get does.
   */
  public static LoginViewModel newInstance(Logger logger, AuthService authService,
      SharedPrefRepository sharedPrefRepository, IRebranding rebranding,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new LoginViewModel(logger, authService, sharedPrefRepository, rebranding, googleAnalyticsReporter);
  }
}
