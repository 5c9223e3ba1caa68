/*
 * Creates HttpConfigTracker objects from a Context, a Logger and a ServerNetworkUtils, each
 * supplied by an injected provider. The tracker is one of the values that
 * ConnectionServerManager_Factory requests.
 */
package com.valradex.mobile.Network;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HttpConfigTracker_Factory implements Factory<HttpConfigTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerNetworkUtils> serverNetworkUtilsProvider;

  public HttpConfigTracker_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<ServerNetworkUtils> serverNetworkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.serverNetworkUtilsProvider = serverNetworkUtilsProvider;
  }

  // Resolves the three providers in order and constructs a new tracker on every call; no instance
  // is cached here.
  @Override
  public HttpConfigTracker get() {
    return newInstance(contextProvider.get(), loggerProvider.get(), serverNetworkUtilsProvider.get());
  }

  public static HttpConfigTracker_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<ServerNetworkUtils> serverNetworkUtilsProvider) {
    return new HttpConfigTracker_Factory(contextProvider, loggerProvider, serverNetworkUtilsProvider);
  }

  // Builds directly from values that are already resolved, in the constructor's argument order.
  public static HttpConfigTracker newInstance(Context context, Logger logger,
      ServerNetworkUtils serverNetworkUtils) {
    return new HttpConfigTracker(context, logger, serverNetworkUtils);
  }
}
