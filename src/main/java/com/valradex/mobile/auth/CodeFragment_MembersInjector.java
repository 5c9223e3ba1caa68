/*
 * Fills the dependency fields of an existing CodeFragment instead of constructing it:
 * injectMembers asks each of six providers for a value and writes it through a matching static
 * setter. The fragment must already exist, and its fields are assigned directly, so they cannot be
 * private. The static inject methods also let a caller set a single field, for example to put a
 * test double in place of the AuthService.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  /**
   * Providers are stored, not resolved, so one injector can serve many fragments and each
   * injectMembers call gets the providers' current values.
   */
  public CodeFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider, Provider<OtpTimerHelper> otpTimerHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.authServiceProvider = authServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
  }

  public static MembersInjector<CodeFragment> create(Provider<Logger> loggerProvider,
      Provider<AuthService> authServiceProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider, Provider<OtpTimerHelper> otpTimerHelperProvider) {
    return new CodeFragment_MembersInjector(loggerProvider, authServiceProvider, dialogHelperProvider, googleAnalyticsReporterProvider, rebrandingProvider, otpTimerHelperProvider);
  }

  /**
   * Writes the logger, AuthService, dialog helper, analytics reporter, rebranding and OTP timer
   * helper in that order. If a provider throws, the fields before it are already set and the rest
   * keep their old values.
   */
  @Override
  public void injectMembers(CodeFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
  }

  public static void injectLogger(CodeFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectAuthService(CodeFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectDialogHelper(CodeFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(CodeFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectRebranding(CodeFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  /**
   * If the provider is OtpTimerHelper_Factory, each fragment gets its own new OtpTimerHelper,
   * since that factory builds one per get.
   */
  public static void injectOtpTimerHelper(CodeFragment instance, OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }
}
