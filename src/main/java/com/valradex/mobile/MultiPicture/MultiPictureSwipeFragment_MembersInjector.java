/*
 * Populates six dependency fields of a MultiPictureSwipeFragment from providers captured when the
 * injector is built. Each injectMembers call resolves every provider once and hands the value to a
 * matching public static setter. That setter writes the fragment's field directly, so the setters
 * can also assign one field alone. Running injectMembers again on the same fragment replaces all
 * six fields with fresh provider results.
 */
package com.valradex.mobile.MultiPicture;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiPictureSwipeFragment_MembersInjector implements MembersInjector<MultiPictureSwipeFragment> {
  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public MultiPictureSwipeFragment_MembersInjector(
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  public static MembersInjector<MultiPictureSwipeFragment> create(
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    // Returns a new injector on every call; the providers are not resolved here.
    return new MultiPictureSwipeFragment_MembersInjector(immersiveModeManagerProvider, googleAnalyticsReporterProvider, connectionServerManagerProvider, loggerProvider, dialogHelperProvider, serverConfigUpdateManagerProvider);
  }

  @Override
  public void injectMembers(MultiPictureSwipeFragment instance) {
    // The immersive mode manager comes first and the server config manager last. If a provider
    // throws, for example the connection server manager's, then the logger, dialog helper and
    // server config manager are never set.
    injectImmersiveModeManager(instance, immersiveModeManagerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
  }

  public static void injectImmersiveModeManager(MultiPictureSwipeFragment instance,
      ImmersiveModeManager immersiveModeManager) {
    // A plain field write with no null check. The field must stay non-private and the fragment
    // must stay in this package for the assignment to compile.
    instance.immersiveModeManager = immersiveModeManager;
  }

  public static void injectGoogleAnalyticsReporter(MultiPictureSwipeFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectConnectionServerManager(MultiPictureSwipeFragment instance,
      ConnectionServerManager connectionServerManager) {
    // Whatever instance the provider yields is stored as-is; whether fragments share it depends on
    // how the binding is scoped.
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectLogger(MultiPictureSwipeFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDialogHelper(MultiPictureSwipeFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectServerConfigUpdateManager(MultiPictureSwipeFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    // This is the final step of injectMembers, so this field is the last one assigned during
    // injection.
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }
}
