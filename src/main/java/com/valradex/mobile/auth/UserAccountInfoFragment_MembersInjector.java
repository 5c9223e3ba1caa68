/*
 * Fills eight dependency fields of a UserAccountInfoFragment that has already been created. The
 * providers come in through the constructor or create and are kept for the injector's lifetime.
 * Each injectMembers call pulls one value from every provider and routes it through a static
 * inject method that does a single field write. The set matches RegisterFragment's injector plus a
 * ServersRepository.
 */
package com.valradex.mobile.Auth;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAccountInfoFragment_MembersInjector implements MembersInjector<UserAccountInfoFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Extra provider compared with the registration screen's injector. It feeds the
   * serversRepository field of the fragment.
   */
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  /**
   * Stores the providers without checking them. A null provider is only noticed when injectMembers
   * calls get on it and a NullPointerException is thrown.
   */
  public UserAccountInfoFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider, Provider<AuthService> authServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.authServiceProvider = authServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
  }

  /**
   * Same as calling the constructor, but the result is typed as MembersInjector so callers depend
   * only on the interface.
   */
  public static MembersInjector<UserAccountInfoFragment> create(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider, Provider<AuthService> authServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider) {
    return new UserAccountInfoFragment_MembersInjector(loggerProvider, rebrandingProvider, authServiceProvider, googleAnalyticsReporterProvider, serversRepositoryProvider, localizationServiceProvider, dialogHelperProvider, otpTimerHelperProvider);
  }

  /**
   * Calling this twice on one fragment calls every provider again and overwrites all eight fields.
   * If a provider's get throws partway through, the fields assigned before it keep their new
   * values and the later ones are untouched.
   */
  @Override
  public void injectMembers(UserAccountInfoFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
  }

  /**
   * Each inject method writes a field of UserAccountInfoFragment directly, so those fields must
   * stay non-private and keep these names. Changing a field's type also means changing the
   * matching parameter type here.
   */
  public static void injectLogger(UserAccountInfoFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectRebranding(UserAccountInfoFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectAuthService(UserAccountInfoFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectGoogleAnalyticsReporter(UserAccountInfoFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectServersRepository(UserAccountInfoFragment instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  public static void injectLocalizationService(UserAccountInfoFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectDialogHelper(UserAccountInfoFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectOtpTimerHelper(UserAccountInfoFragment instance,
      OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }
}
