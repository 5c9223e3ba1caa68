/*
 * Populates six dependency fields of a MultiPictureFragment from providers stored at construction.
 * Each injectMembers call resolves the providers one at a time and passes each result to a static
 * setter that assigns the fragment's field directly. The setters are public, so a single field can
 * be assigned without running the whole injection. Calling injectMembers again on the same
 * fragment replaces all six fields with fresh provider results.
 */
package com.valradex.mobile.MultiPicture;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiPictureFragment_MembersInjector implements MembersInjector<MultiPictureFragment> {
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  /**
   * Only stores references; the six providers are not called until injectMembers runs.
   */
  public MultiPictureFragment_MembersInjector(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.networkStateUpdateManagerProvider = networkStateUpdateManagerProvider;
    this.loggerProvider = loggerProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  public static MembersInjector<MultiPictureFragment> create(
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    // Returns a new injector on each call; providers are not resolved here.
    return new MultiPictureFragment_MembersInjector(googleAnalyticsReporterProvider, sharedPrefRepositoryProvider, dialogHelperProvider, networkStateUpdateManagerProvider, loggerProvider, serverConfigUpdateManagerProvider);
  }

  @Override
  public void injectMembers(MultiPictureFragment instance) {
    // The order is fixed, from the analytics reporter to the server config manager. A provider
    // that throws leaves every field after it unassigned; for example, a failure at the dialog
    // helper leaves the network state manager, logger and server config manager unset.
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectNetworkStateUpdateManager(instance, networkStateUpdateManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
  }

  public static void injectGoogleAnalyticsReporter(MultiPictureFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    // Assigns the field with no null check, so a null value is stored as-is. The field must stay
    // visible within this package for this write to compile.
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectSharedPrefRepository(MultiPictureFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectDialogHelper(MultiPictureFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectNetworkStateUpdateManager(MultiPictureFragment instance,
      NetworkStateUpdateManager networkStateUpdateManager) {
    instance.networkStateUpdateManager = networkStateUpdateManager;
  }

  public static void injectLogger(MultiPictureFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectServerConfigUpdateManager(MultiPictureFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    // This is the last setter in injectMembers, so the server config manager is the final field
    // assigned on the fragment during injection.
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }
}
