/*
 * Builds ServerRequesterImpl objects for Dagger from a server manager, an HTTP client builder and
 * a logger, each held behind its own provider. The static create method wraps the three providers.
 * The get method draws one value from each and hands them to newInstance, which constructs the
 * implementation directly.
 */
package com.valradex.mobile.network.data;

import com.valradex.mobile.core.common.network.HttpClientBuilder;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerRequesterImpl_Factory implements Factory<ServerRequesterImpl> {
  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<HttpClientBuilder> httpClientBuilderProvider;

  private final Provider<Logger> loggerProvider;

  public ServerRequesterImpl_Factory(Provider<ServerManager> serverManagerProvider,
      Provider<HttpClientBuilder> httpClientBuilderProvider, Provider<Logger> loggerProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ServerRequesterImpl get() {
    // Nothing is cached here, so two get calls give two distinct ServerRequesterImpl objects even
    // when the providers return the same dependencies.
    return newInstance(serverManagerProvider.get(), httpClientBuilderProvider.get(), loggerProvider.get());
  }

  public static ServerRequesterImpl_Factory create(Provider<ServerManager> serverManagerProvider,
      Provider<HttpClientBuilder> httpClientBuilderProvider, Provider<Logger> loggerProvider) {
    return new ServerRequesterImpl_Factory(serverManagerProvider, httpClientBuilderProvider, loggerProvider);
  }

  /**
   * This static path lets a caller that already holds the dependencies build an instance without
   * going through providers.
   */
  public static ServerRequesterImpl newInstance(ServerManager serverManager,
      HttpClientBuilder httpClientBuilder, Logger logger) {
    return new ServerRequesterImpl(serverManager, httpClientBuilder, logger);
  }
}
