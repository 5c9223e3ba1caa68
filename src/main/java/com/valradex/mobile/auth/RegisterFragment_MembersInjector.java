/*
 * Sets the dependency fields of a RegisterFragment that already exists; it does not construct the
 * fragment. The constructor or the static create method stores seven Provider objects.
 * injectMembers then calls get on each provider in turn and hands the result to a matching static
 * inject method, which assigns one field. The static inject methods can also be called on their
 * own to set a single field.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * Providers are kept instead of values so that each injectMembers call asks again. Whether get
   * hands back a new or a shared object is up to the provider.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  /**
   * No argument is checked for null. A null provider only shows up when injectMembers calls its
   * get method, which throws NullPointerException.
   */
  public RegisterFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<AuthService> authServiceProvider, Provider<OtpTimerHelper> otpTimerHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as the MembersInjector interface so
   * callers need not name this class.
   */
  public static MembersInjector<RegisterFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<AuthService> authServiceProvider, Provider<OtpTimerHelper> otpTimerHelperProvider) {
    return new RegisterFragment_MembersInjector(loggerProvider, dialogHelperProvider, rebrandingProvider, googleAnalyticsReporterProvider, localizationServiceProvider, authServiceProvider, otpTimerHelperProvider);
  }

  /**
   * Assigns the fields in a fixed order with one get call per provider. If any get throws, the
   * fields before it stay set and the later ones keep their previous values, so the fragment is
   * left partly injected.
   */
  @Override
  public void injectMembers(RegisterFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
  }

  /**
   * Writes the field directly, so RegisterFragment.logger must stay visible to this package.
   * Making it private or renaming it breaks compilation here, and each inject method below has the
   * same tie to its field.
   */
  public static void injectLogger(RegisterFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDialogHelper(RegisterFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectRebranding(RegisterFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectGoogleAnalyticsReporter(RegisterFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLocalizationService(RegisterFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectAuthService(RegisterFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectOtpTimerHelper(RegisterFragment instance, OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }
}
