/*
 * Builds ServersViewModel objects for Dagger from eleven Provider fields, one for each constructor
 * argument. The constructor only stores the providers. get() resolves each provider once per call,
 * in constructor-parameter order, and hands the results to newInstance, which calls the
 * ServersViewModel constructor. create is a static way to build the factory over the same
 * providers, and newInstance can be called on its own with objects that are already resolved.
 * Whether a provider returns a shared or a fresh dependency is decided by that provider, not here.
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

public final class ServersViewModel_Factory implements Factory<ServersViewModel> {
  /**
   * Each dependency is held as a Provider rather than a value, so nothing is created until get()
   * runs, and each get() call can receive a different instance if the provider yields one.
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
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public ServersViewModel_Factory(Provider<Logger> loggerProvider,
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
   * Returns a new ServersViewModel on every call. The eleven providers are called left to right,
   * logger first and server requester last. If one throws, the providers after it are not called
   * and no view model is built.
   */
  @Override
  public ServersViewModel get() {
    return newInstance(loggerProvider.get(), serversRepositoryProvider.get(), accountManagerProvider.get(), sharedPrefRepositoryProvider.get(), localizationServiceProvider.get(), rebrandingProvider.get(), pushNotificationServiceProvider.get(), connectionServerManagerProvider.get(), googleAnalyticsReporterProvider.get(), monitoringSessionManagerProvider.get(), serverRequesterProvider.get());
  }

  /**
   * Does the same as the constructor and caches nothing, so two calls give two independent
   * factories that share the same providers.
   */
  public static ServersViewModel_Factory create(Provider<Logger> loggerProvider,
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
    return new ServersViewModel_Factory(loggerProvider, serversRepositoryProvider, accountManagerProvider, sharedPrefRepositoryProvider, localizationServiceProvider, rebrandingProvider, pushNotificationServiceProvider, connectionServerManagerProvider, googleAnalyticsReporterProvider, monitoringSessionManagerProvider, serverRequesterProvider);
  }

  /**
   * Passes its arguments straight to the ServersViewModel constructor in the same order, with no
   * null or other checks, so a caller outside injection must supply every dependency itself.
   */
  public static ServersViewModel newInstance(Logger logger, ServersRepository serversRepository,
      AccountManager accountManager, SharedPrefRepository sharedPrefRepository,
      LocalizationService localizationService, IRebranding rebranding,
      PushNotificationService pushNotificationService,
      ConnectionServerManager connectionServerManager,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      MonitoringSessionManager monitoringSessionManager, ServerRequester serverRequester) {
    return new ServersViewModel(logger, serversRepository, accountManager, sharedPrefRepository, localizationService, rebranding, pushNotificationService, connectionServerManager, googleAnalyticsReporter, monitoringSessionManager, serverRequester);
  }
}
