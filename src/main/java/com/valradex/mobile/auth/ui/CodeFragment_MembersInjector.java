/*
 * Sets the eleven injected fields of a CodeFragment that already exists. The constructor captures
 * one provider per field. injectMembers takes one value from each provider and passes it to a
 * matching static injectX method, which writes the field directly. Each static method can also set
 * its one field alone. The writes use package access, so the target fields on CodeFragment must
 * stay non-private and this class must stay in the same package.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.auth.domain.AuthDirection;
import com.valradex.mobile.auth.domain.AuthService;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  /**
   * The stored providers are not called until injectMembers runs, so dependencies are resolved at
   * injection time, once per call.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<OtpTimerHelper> otpTimerHelperProvider;

  /**
   * Typed with AuthDirection to match the navigation field of CodeFragment; a provider with
   * another type argument would not compile here.
   */
  private final Provider<NavigationApi<AuthDirection>> navigationProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Only stores the providers: no dependency is created here, and no argument is checked for null.
   */
  public CodeFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider, Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<AuthService> authServiceProvider, Provider<AccountManager> accountManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.otpTimerHelperProvider = otpTimerHelperProvider;
    this.navigationProvider = navigationProvider;
    this.authServiceProvider = authServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Forwards to the constructor in the same argument order, so a change to one parameter list must
   * be copied to the other.
   */
  public static MembersInjector<CodeFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<IRebranding> rebrandingProvider, Provider<OtpTimerHelper> otpTimerHelperProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<AuthService> authServiceProvider, Provider<AccountManager> accountManagerProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new CodeFragment_MembersInjector(loggerProvider, dialogHelperProvider, googleAnalyticsReporterProvider, rebrandingProvider, otpTimerHelperProvider, navigationProvider, authServiceProvider, accountManagerProvider, viewGridsTreeFetcherProvider, camerasTreeFetcherProvider, serverManagerProvider);
  }

  /**
   * Calls get on each provider once, in the order listed, and stores each result without a null
   * check. If a provider throws, the fields before it are already set and the rest stay untouched,
   * which leaves the fragment half-injected.
   */
  @Override
  public void injectMembers(CodeFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    // The OtpTimerHelper comes from its own provider; whether each fragment gets a new helper
    // depends on how that provider is bound, not on this code.
    injectOtpTimerHelper(instance, otpTimerHelperProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    // AuthService and AccountManager are resolved one after the other but independently; this code
    // sets no link between them.
    injectAccountManager(instance, accountManagerProvider.get());
    injectViewGridsTreeFetcher(instance, viewGridsTreeFetcherProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
  }

  /**
   * Each injectX method assigns one field and does nothing else; calling it twice simply
   * overwrites the earlier value.
   */
  public static void injectLogger(CodeFragment instance, Logger logger) {
    instance.logger = logger;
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

  public static void injectOtpTimerHelper(CodeFragment instance, OtpTimerHelper otpTimerHelper) {
    instance.otpTimerHelper = otpTimerHelper;
  }

  public static void injectNavigation(CodeFragment instance,
      NavigationApi<AuthDirection> navigation) {
    instance.navigation = navigation;
  }

  public static void injectAuthService(CodeFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectAccountManager(CodeFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectViewGridsTreeFetcher(CodeFragment instance,
      ViewGridsTreeFetcher viewGridsTreeFetcher) {
    instance.viewGridsTreeFetcher = viewGridsTreeFetcher;
  }

  public static void injectCamerasTreeFetcher(CodeFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  /**
   * This is the last field in the injection order; like the others, it is assigned even when the
   * value is null.
   */
  public static void injectServerManager(CodeFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
