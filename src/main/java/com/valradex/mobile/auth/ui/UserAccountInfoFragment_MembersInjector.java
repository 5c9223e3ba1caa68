/*
 * Assigns UserAccountInfoFragment's thirteen injected fields from Providers captured at
 * construction. The constructor and create only store the Providers. injectMembers later calls
 * each get once, in a fixed order, and passes the result to a public static setter that writes one
 * field. Compared with the RegisterFragment injector, this one adds a logger, a servers
 * repository, an account manager, a server manager and two tree fetchers. It shares the Provider
 * types for dialogs, rebranding, analytics, localization, the OTP timer, navigation and auth.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.auth.domain.AuthDirection;
import com.valradex.mobile.auth.domain.AuthService;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata lists no qualifiers, so each field is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserAccountInfoFragment_MembersInjector implements MembersInjector<UserAccountInfoFragment> {
  // Each field holds a Provider rather than a value, so nothing is resolved until injectMembers
  // runs. A new get happens on every injection, and the binding's scope decides whether the same
  // object comes back.
  private final Provider<Logger> loggerProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  // ServersRepository here and ServerManager below are separate dependencies with their own
  // Providers; filling one does not fill the other.
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthService> authServiceProvider;

  // Requested with the AuthDirection type argument, so a NavigationApi binding with a different
  // type argument cannot satisfy it.
  private final Provider<NavigationApi<AuthDirection>> navigationProvider;

  // The two tree fetchers come from different packages and are injected as independent fields.
  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<ServerManager> serverManagerProvider;

  // Takes thirteen Providers in the same order as the fields and only stores them, so construction
  // fetches no dependency.
  public UserAccountInfoFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    // The assignment order here has no effect on behaviour. Only the order in injectMembers
    // decides when each dependency is fetched.
    this.loggerProvider = loggerProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.navigationProvider = navigationProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  // Static factory equivalent to the constructor. Every parameter has a distinct Provider type, so
  // a misordered argument is a compile error rather than a silent field swap.
  public static MembersInjector<UserAccountInfoFragment> create(
      Provider<Logger> loggerProvider, Provider<IRebranding> rebrandingProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new UserAccountInfoFragment_MembersInjector(loggerProvider, rebrandingProvider, googleAnalyticsReporterProvider, serversRepositoryProvider, localizationServiceProvider, dialogHelperProvider, otpTimerHelperProvider, accountManagerProvider, authServiceProvider, navigationProvider, viewGridsTreeFetcherProvider, camerasTreeFetcherProvider, serverManagerProvider);
  }

  // Fields are set from logger to serverManager as listed, each get called just before its write.
  // An exception from one Provider therefore leaves every earlier field set and every later field
  // untouched. With a null instance, the logger Provider is still called before the first
  // assignment throws a NullPointerException.
  @Override
  public void injectMembers(UserAccountInfoFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectViewGridsTreeFetcher(instance, viewGridsTreeFetcherProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
  }

  // Writes the field directly, so UserAccountInfoFragment.logger must be non-private and reachable
  // from this package. The annotation records the field's full name.
  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.logger")
  public static void injectLogger(UserAccountInfoFragment instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.rebranding")
  public static void injectRebranding(UserAccountInfoFragment instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.googleAnalyticsReporter")
  public static void injectGoogleAnalyticsReporter(UserAccountInfoFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.serversRepository")
  public static void injectServersRepository(UserAccountInfoFragment instance,
      ServersRepository serversRepository) {
    // Receives the repository fetched by injectMembers, or any value passed directly when a single
    // field is set without the Providers.
    instance.serversRepository = serversRepository;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.localizationService")
  public static void injectLocalizationService(UserAccountInfoFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.dialogHelper")
  public static void injectDialogHelper(UserAccountInfoFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.otpTimerHelper")
  public static void injectOtpTimerHelper(UserAccountInfoFragment instance,
      OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }

  // As with all setters in this class, the reference is assigned as given, with no null check.
  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.accountManager")
  public static void injectAccountManager(UserAccountInfoFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.authService")
  public static void injectAuthService(UserAccountInfoFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.navigation")
  public static void injectNavigation(UserAccountInfoFragment instance,
      NavigationApi<AuthDirection> navigation) {
    instance.navigation = navigation;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.viewGridsTreeFetcher")
  public static void injectViewGridsTreeFetcher(UserAccountInfoFragment instance,
      ViewGridsTreeFetcher viewGridsTreeFetcher) {
    // The view-grid fetcher is set right before the cameras fetcher, and both come after the
    // account, auth and navigation fields.
    instance.viewGridsTreeFetcher = viewGridsTreeFetcher;
  }

  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.camerasTreeFetcher")
  public static void injectCamerasTreeFetcher(UserAccountInfoFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  // Written last by injectMembers, so it is set only after every other field has been assigned
  // without an exception.
  @InjectedFieldSignature("com.valradex.mobile.auth.ui.UserAccountInfoFragment.serverManager")
  public static void injectServerManager(UserAccountInfoFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
