/*
 * Builds ServerEditorViewModel instances from eleven dependencies. The factory keeps one Provider
 * per constructor argument. get resolves all eleven and hands them to newInstance, which calls the
 * view model's constructor. create is a static shortcut for the constructor, and newInstance lets
 * a caller that already holds the dependencies skip the Providers. The factory caches nothing, so
 * each get call builds a new view model.
 */
package com.valradex.mobile.Servers;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.PushNotifications.PushNotificationService;
import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.health.domain.MonitoringSessionManager;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerEditorViewModel_Factory implements Factory<ServerEditorViewModel> {
  /**
   * Each Provider field corresponds to one ServerEditorViewModel constructor parameter, and get
   * passes them in the same order as that parameter list.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<MonitoringSessionManager> monitoringSessionManagerProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  /**
   * Only stores the eleven Providers and calls none of them, so building the factory creates no
   * dependencies.
   */
  public ServerEditorViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    this.loggerProvider = loggerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.monitoringSessionManagerProvider = monitoringSessionManagerProvider;
    this.serverRequesterProvider = serverRequesterProvider;
  }

  /**
   * Calls get on every Provider exactly once, from left to right in argument order, and then
   * constructs the view model. Whether two view models share a dependency instance depends on what
   * each Provider returns, not on this class. If one Provider throws, the Providers after it are
   * not called and no view model is built.
   */
  @Override
  public ServerEditorViewModel get() {
    return newInstance(loggerProvider.get(), serversRepositoryProvider.get(), accountManagerProvider.get(), sharedPrefRepositoryProvider.get(), localizationServiceProvider.get(), rebrandingProvider.get(), pushNotificationServiceProvider.get(), connectionServerManagerProvider.get(), googleAnalyticsReporterProvider.get(), monitoringSessionManagerProvider.get(), serverRequesterProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same eleven Providers in the same
   * order. A new factory is returned on every call.
   */
  public static ServerEditorViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<PushNotificationService> pushNotificationServiceProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<MonitoringSessionManager> monitoringSessionManagerProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    return new ServerEditorViewModel_Factory(loggerProvider, serversRepositoryProvider, accountManagerProvider, sharedPrefRepositoryProvider, localizationServiceProvider, rebrandingProvider, pushNotificationServiceProvider, connectionServerManagerProvider, googleAnalyticsReporterProvider, monitoringSessionManagerProvider, serverRequesterProvider);
  }

  /**
   * Passes its arguments to the ServerEditorViewModel constructor in the same positions without
   * checking or changing them, including null. When changing the view model's constructor, this
   * parameter list and the call in get must change with it.
   */
  public static ServerEditorViewModel newInstance(Logger logger,
      ServersRepository serversRepository, AccountManager accountManager,
      SharedPrefRepository sharedPrefRepository, LocalizationService localizationService,
      IRebranding rebranding, PushNotificationService pushNotificationService,
      ConnectionServerManager connectionServerManager,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      MonitoringSessionManager monitoringSessionManager, ServerRequester serverRequester) {
    return new ServerEditorViewModel(logger, serversRepository, accountManager, sharedPrefRepository, localizationService, rebranding, pushNotificationService, connectionServerManager, googleAnalyticsReporter, monitoringSessionManager, serverRequester);
  }
}
