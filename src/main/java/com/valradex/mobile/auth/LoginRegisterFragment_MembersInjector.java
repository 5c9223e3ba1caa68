/*
 * Fills five fields of an existing LoginRegisterFragment: AuthService, analytics reporter, dialog
 * helper, shared-preferences repository and logger. injectMembers takes one value from each
 * provider per call, in that order, and passes it to a static setter that writes the field
 * directly, so the fragment's fields must be reachable from this package. It is the only fragment
 * injector here that gives the fragment a SharedPrefRepository.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterFragment_MembersInjector implements MembersInjector<LoginRegisterFragment> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Only stores the providers, so creating the injector builds no AuthService or repository.
   * Resolution waits for injectMembers, once per fragment.
   */
  public LoginRegisterFragment_MembersInjector(Provider<AuthService> authServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LoginRegisterFragment> create(
      Provider<AuthService> authServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider, Provider<Logger> loggerProvider) {
    return new LoginRegisterFragment_MembersInjector(authServiceProvider, googleAnalyticsReporterProvider, dialogHelperProvider, sharedPrefRepositoryProvider, loggerProvider);
  }

  /**
   * AuthService is resolved first, so if its provider builds a new service, that work happens
   * before any field is written. A failure there leaves the fragment untouched.
   */
  @Override
  public void injectMembers(LoginRegisterFragment instance) {
    injectAuthService(instance, authServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectAuthService(LoginRegisterFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectGoogleAnalyticsReporter(LoginRegisterFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDialogHelper(LoginRegisterFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Calling this on its own lets a caller give the fragment a different preferences repository
   * without touching the other four fields.
   */
  public static void injectSharedPrefRepository(LoginRegisterFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectLogger(LoginRegisterFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
