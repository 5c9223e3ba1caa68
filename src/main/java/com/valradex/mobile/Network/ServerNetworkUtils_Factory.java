/*
 * Supplies ServerNetworkUtils, whose only dependency here is a Logger; both
 * ConnectionServerManager_Factory and HttpConfigTracker_Factory request this type.
 */
package com.valradex.mobile.Network;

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
public final class ServerNetworkUtils_Factory implements Factory<ServerNetworkUtils> {
  private final Provider<Logger> loggerProvider;

  public ServerNetworkUtils_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  // Builds a fresh ServerNetworkUtils on each call, so any sharing between its users relies on how
  // its provider is bound.
  @Override
  public ServerNetworkUtils get() {
    return newInstance(loggerProvider.get());
  }

  public static ServerNetworkUtils_Factory create(Provider<Logger> loggerProvider) {
    return new ServerNetworkUtils_Factory(loggerProvider);
  }

  public static ServerNetworkUtils newInstance(Logger logger) {
    return new ServerNetworkUtils(logger);
  }
}
