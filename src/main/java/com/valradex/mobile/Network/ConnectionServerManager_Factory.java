/*
 * Creates ConnectionServerManager objects from twelve injected providers, one per constructor
 * argument. Nothing is resolved when the factory is built; each get call asks every provider for a
 * value and passes all twelve to newInstance in the same positional order. The
 * CustomWebSocketListenerFactory among them leads back to a provider for ConnectionServerManager,
 * and only this lazy lookup lets the two types depend on each other.
 */
package com.valradex.mobile.Network;

import android.content.Context;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.CurrentSessionUpdateManager;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionServerManager_Factory implements Factory<ConnectionServerManager> {
  private final Provider<Context> contextProvider;

  // Supplies the HttpConfigTracker, whose own factory needs a Context, a Logger and a
  // ServerNetworkUtils, so resolving it can pull those in as well.
  private final Provider<HttpConfigTracker> configTrackerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  // When this is bound to CustomWebSocketListenerFactory_Impl, its delegate looks up
  // ConnectionServerManager only when a listener is created, not when the factory itself is
  // obtained here, which keeps this get call from recursing into itself.
  private final Provider<CustomWebSocketListenerFactory> webSocketFactoryProvider;

  // HttpConfigTracker_Factory also requests ServerNetworkUtils; whether both receive one object
  // depends on how its provider is bound.
  private final Provider<ServerNetworkUtils> serverNetworkUtilsProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider;

  private final Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider;

  // Only stores the providers and calls none of them, so building the factory constructs no
  // dependencies; that work waits until get.
  public ConnectionServerManager_Factory(Provider<Context> contextProvider,
      Provider<HttpConfigTracker> configTrackerProvider, Provider<Logger> loggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<CustomWebSocketListenerFactory> webSocketFactoryProvider,
      Provider<ServerNetworkUtils> serverNetworkUtilsProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider) {
    this.contextProvider = contextProvider;
    this.configTrackerProvider = configTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.webSocketFactoryProvider = webSocketFactoryProvider;
    this.serverNetworkUtilsProvider = serverNetworkUtilsProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.currentSessionUpdateManagerProvider = currentSessionUpdateManagerProvider;
    this.networkStateUpdateManagerProvider = networkStateUpdateManagerProvider;
  }

  // Every call resolves all twelve providers left to right in field order and returns a newly
  // constructed ConnectionServerManager; an exception thrown by any provider escapes before the
  // constructor runs.
  @Override
  public ConnectionServerManager get() {
    return newInstance(contextProvider.get(), configTrackerProvider.get(), loggerProvider.get(), accountManagerProvider.get(), serversRepositoryProvider.get(), dateTimeFormatHelperProvider.get(), webSocketFactoryProvider.get(), serverNetworkUtilsProvider.get(), googleAnalyticsReporterProvider.get(), serverConfigUpdateManagerProvider.get(), currentSessionUpdateManagerProvider.get(), networkStateUpdateManagerProvider.get());
  }

  // Gives the same result as the public constructor, with the twelve providers stored unresolved.
  public static ConnectionServerManager_Factory create(Provider<Context> contextProvider,
      Provider<HttpConfigTracker> configTrackerProvider, Provider<Logger> loggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<CustomWebSocketListenerFactory> webSocketFactoryProvider,
      Provider<ServerNetworkUtils> serverNetworkUtilsProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<CurrentSessionUpdateManager> currentSessionUpdateManagerProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider) {
    return new ConnectionServerManager_Factory(contextProvider, configTrackerProvider, loggerProvider, accountManagerProvider, serversRepositoryProvider, dateTimeFormatHelperProvider, webSocketFactoryProvider, serverNetworkUtilsProvider, googleAnalyticsReporterProvider, serverConfigUpdateManagerProvider, currentSessionUpdateManagerProvider, networkStateUpdateManagerProvider);
  }

  // Builds directly from values that are already resolved. The argument order must match the
  // ConnectionServerManager constructor, because get forwards its values through here by position.
  public static ConnectionServerManager newInstance(Context context, HttpConfigTracker configTracker,
      Logger logger, AccountManager accountManager, ServersRepository serversRepository,
      DateTimeFormatHelper dateTimeFormatHelper, CustomWebSocketListenerFactory webSocketFactory,
      ServerNetworkUtils serverNetworkUtils, GoogleAnalyticsReporter googleAnalyticsReporter,
      ServerConfigUpdateManager serverConfigUpdateManager,
      CurrentSessionUpdateManager currentSessionUpdateManager,
      NetworkStateUpdateManager networkStateUpdateManager) {
    return new ConnectionServerManager(context, configTracker, logger, accountManager, serversRepository, dateTimeFormatHelper, webSocketFactory, serverNetworkUtils, googleAnalyticsReporter, serverConfigUpdateManager, currentSessionUpdateManager, networkStateUpdateManager);
  }
}
