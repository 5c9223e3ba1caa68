/*
 * Sets the four dependency fields of an already-created LoginFragment: logger, analytics reporter,
 * localization service and dialog helper. injectMembers resolves each provider once per call and
 * hands the value to a static setter that assigns the field directly, so those fields must stay
 * non-private. Unlike the code and login-register fragments, this fragment receives no AuthService
 * here.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Keeps the providers unresolved, so the same injector can be reused for every LoginFragment,
   * each getting values at its own injection time.
   */
  public LoginFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new LoginFragment_MembersInjector(loggerProvider, googleAnalyticsReporterProvider, localizationServiceProvider, dialogHelperProvider);
  }

  /**
   * Calling this twice on one fragment replaces all four fields with whatever the providers return
   * the second time.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectLogger(LoginFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(LoginFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  /**
   * Of the injectors in this document, only this one supplies the localization service.
   */
  public static void injectLocalizationService(LoginFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(LoginFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
