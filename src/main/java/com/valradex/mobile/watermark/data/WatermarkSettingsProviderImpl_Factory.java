/*
 * Builds WatermarkSettingsProviderImpl from a Logger and a ServerRequester. The constructor,
 * reached through create, stores a Provider for each. Every get fetches one value from each
 * Provider, logger first, and passes them to newInstance, which calls the constructor. Nothing is
 * cached, so each get makes a new object.
 */
package com.valradex.mobile.watermark.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkSettingsProviderImpl_Factory implements Factory<WatermarkSettingsProviderImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ServerRequester> serverRequesterProvider;

  public WatermarkSettingsProviderImpl_Factory(Provider<Logger> loggerProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    this.loggerProvider = loggerProvider;
    this.serverRequesterProvider = serverRequesterProvider;
  }

  @Override
  public WatermarkSettingsProviderImpl get() {
    return newInstance(loggerProvider.get(), serverRequesterProvider.get());
  }

  public static WatermarkSettingsProviderImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<ServerRequester> serverRequesterProvider) {
    return new WatermarkSettingsProviderImpl_Factory(loggerProvider, serverRequesterProvider);
  }

  /**
   * Use this directly when a Logger and a ServerRequester are already at hand.
   */
  public static WatermarkSettingsProviderImpl newInstance(Logger logger,
      ServerRequester serverRequester) {
    return new WatermarkSettingsProviderImpl(logger, serverRequester);
  }
}
