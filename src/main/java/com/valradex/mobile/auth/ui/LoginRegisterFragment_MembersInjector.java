/*
 * Sets the ten injected fields of a LoginRegisterFragment that already exists. The constructor
 * captures one provider per field. injectMembers resolves the providers in a fixed order and
 * passes each value to a static injectX method, which writes the field through package access.
 * Each static method can also set a single field on its own. LoginRegisterFragment's fields must
 * stay non-private for these writes to compile.
 */
package com.valradex.mobile.auth.ui;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.auth.domain.AuthDirection;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterFragment_MembersInjector implements MembersInjector<LoginRegisterFragment> {
  /**
   * Held as providers so that values are resolved at each injectMembers call rather than when this
   * injector is built.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  /**
   * Typed with AuthDirection so it matches the navigation field declared on LoginRegisterFragment.
   */
  private final Provider<NavigationApi<AuthDirection>> navigationProvider;

  private final Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * Keeps the ten providers without calling them and without null checks.
   */
  public LoginRegisterFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<ServersRepository> serversRepositoryProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.viewGridsTreeFetcherProvider = viewGridsTreeFetcherProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Forwards to the constructor in the same order, so the two parameter lists must be changed
   * together.
   */
  public static MembersInjector<LoginRegisterFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<Logger> loggerProvider, Provider<ServersRepository> serversRepositoryProvider,
      Provider<NavigationApi<AuthDirection>> navigationProvider,
      Provider<ViewGridsTreeFetcher> viewGridsTreeFetcherProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new LoginRegisterFragment_MembersInjector(accountManagerProvider, googleAnalyticsReporterProvider, dialogHelperProvider, sharedPrefRepositoryProvider, loggerProvider, serversRepositoryProvider, navigationProvider, viewGridsTreeFetcherProvider, camerasTreeFetcherProvider, serverManagerProvider);
  }

  /**
   * Calls get on every provider exactly once per call, starting with AccountManager and ending
   * with ServerManager, and assigns each result without checking for null. A provider that throws
   * leaves the fragment with only the fields before it set.
   */
  @Override
  public void injectMembers(LoginRegisterFragment instance) {
    // AccountManager is assigned first, so it is already set even if a later provider fails.
    injectAccountManager(instance, accountManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectServersRepository(instance, serversRepositoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectViewGridsTreeFetcher(instance, viewGridsTreeFetcherProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
  }

  /**
   * Each injectX method writes exactly one field and returns; calling it again replaces the
   * earlier value.
   */
  public static void injectAccountManager(LoginRegisterFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectGoogleAnalyticsReporter(LoginRegisterFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDialogHelper(LoginRegisterFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Can be called alone to give an existing fragment a different SharedPrefRepository without
   * running the full injection again.
   */
  public static void injectSharedPrefRepository(LoginRegisterFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectLogger(LoginRegisterFragment instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Assigns the ServersRepository with no validation; a null argument leaves the field null.
   */
  public static void injectServersRepository(LoginRegisterFragment instance,
      ServersRepository serversRepository) {
    instance.serversRepository = serversRepository;
  }

  /**
   * Takes a NavigationApi with the same AuthDirection type as the field, so no cast is needed.
   */
  public static void injectNavigation(LoginRegisterFragment instance,
      NavigationApi<AuthDirection> navigation) {
    instance.navigation = navigation;
  }

  public static void injectViewGridsTreeFetcher(LoginRegisterFragment instance,
      ViewGridsTreeFetcher viewGridsTreeFetcher) {
    instance.viewGridsTreeFetcher = viewGridsTreeFetcher;
  }

  public static void injectCamerasTreeFetcher(LoginRegisterFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  /**
   * This is the last assignment in injectMembers; once it runs, every field this injector manages
   * has been set.
   */
  public static void injectServerManager(LoginRegisterFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
