/*
 * Creates MonitoringSessionManagerImpl objects for Dagger from four providers: ServerManager,
 * ServerRequester, Logger and ServerConfigUpdateManager. The constructor and the static create()
 * are equivalent ways to store them, and nothing is resolved until get(). get() takes one value
 * from each provider and passes them to newInstance. Code that already holds concrete dependencies
 * can call newInstance directly and skip the providers.
 */
package com.valradex.mobile.health.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonitoringSessionManagerImpl_Factory implements Factory<MonitoringSessionManagerImpl> {
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  public MonitoringSessionManagerImpl_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<ServerRequester> serverRequesterProvider, Provider<Logger> loggerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.serverRequesterProvider = serverRequesterProvider;
    this.loggerProvider = loggerProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  @Override
  public MonitoringSessionManagerImpl get() {
    // Each call queries all four providers again. Whether separate managers share a logger or
    // requester therefore depends on how those providers scope their values, not on this factory.
    return newInstance(serverManagerProvider.get(), serverRequesterProvider.get(), loggerProvider.get(), serverConfigUpdateManagerProvider.get());
  }

  public static MonitoringSessionManagerImpl_Factory create(
      Provider<ServerManager> serverManagerProvider,
      Provider<ServerRequester> serverRequesterProvider, Provider<Logger> loggerProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    return new MonitoringSessionManagerImpl_Factory(serverManagerProvider, serverRequesterProvider, loggerProvider, serverConfigUpdateManagerProvider);
  }

  public static MonitoringSessionManagerImpl newInstance(ServerManager serverManager,
      ServerRequester serverRequester, Logger logger,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    // The argument order mirrors the constructor parameters. Every argument has a distinct type,
    // so a reordering here would fail to compile rather than mix up dependencies.
    return new MonitoringSessionManagerImpl(serverManager, serverRequester, logger, serverConfigUpdateManager);
  }
}
