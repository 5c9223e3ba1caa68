/*
 * Fills RegisterFragment's seven dependency fields from Providers kept since construction. The
 * constructor and create only store the Providers and fetch nothing. injectMembers later calls
 * each Provider's get once and hands the value to a public static setter that assigns the matching
 * field. Because those setters are public and static, a single field can also be set without going
 * through the Providers.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AuthDirection;
import com.valradex.mobile.auth.domain.AuthService;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  // There is one Provider per injected field, each read only inside injectMembers. A fresh get
  // runs on every injection, so whether fragments share an instance depends on the binding's
  // scope.
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  // The AuthDirection type argument is part of the request, so only a binding for NavigationApi of
  // AuthDirection can fill this Provider.
  private final Provider<NavigationApi<AuthDirection>> navigationProvider;

  private final Provider<AuthService> authServiceProvider;

  // Stores the Providers without calling them, so building this object creates none of the
  // dependencies.
  public RegisterFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<AuthService> authServiceProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
    this.navigationProvider = navigationProvider;
    this.authServiceProvider = authServiceProvider;
  }

  // Equivalent to the constructor, with the same argument order. The seven Provider types all
  // differ, so swapping two arguments fails to compile instead of crossing fields.
  public static MembersInjector<RegisterFragment> create(Provider<DialogHelper> dialogHelperProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<AuthService> authServiceProvider) {
    return new RegisterFragment_MembersInjector(dialogHelperProvider, rebrandingProvider, googleAnalyticsReporterProvider, localizationServiceProvider, otpTimerHelperProvider, navigationProvider, authServiceProvider);
  }

  // Fields are filled in the order listed, and each Provider's get runs just before its own write.
  // If a get throws, the fields before it are already set and the rest stay as they were. A null
  // instance fails with a NullPointerException at the first write, after the dialog helper has
  // already been fetched.
  @Override
  public void injectMembers(RegisterFragment instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  // Writes the field directly, so RegisterFragment.dialogHelper must be visible from this package.
  // The annotation string names that field.
  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.dialogHelper")
  public static void injectDialogHelper(RegisterFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  // Like every setter here, this assigns whatever value it is given, null included, with no check.
  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.rebranding")
  public static void injectRebranding(RegisterFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.googleAnalyticsReporter")
  public static void injectGoogleAnalyticsReporter(RegisterFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.localizationService")
  public static void injectLocalizationService(RegisterFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.otpTimerHelper")
  public static void injectOtpTimerHelper(RegisterFragment instance,
      OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.navigation")
  public static void injectNavigation(RegisterFragment instance,
      NavigationApi<AuthDirection> navigation) {
    instance.navigation = navigation;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.RegisterFragment.authService")
  public static void injectAuthService(RegisterFragment instance, AuthService authService) {
    instance.authService = authService;
  }
}
