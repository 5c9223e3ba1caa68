/*
 * Builds SoundSenderImpl instances for Dagger from a ServerRequester provider and a Logger
 * provider, fetching both dependencies each time an instance is made.
 */
package com.valradex.mobile.duplex.data;

import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.network.domain.ServerRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SoundSenderImpl_Factory implements Factory<SoundSenderImpl> {
  private final Provider<ServerRequester> serverRequesterProvider;

  private final Provider<Logger> loggerProvider;

  public SoundSenderImpl_Factory(Provider<ServerRequester> serverRequesterProvider,
      Provider<Logger> loggerProvider) {
    this.serverRequesterProvider = serverRequesterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SoundSenderImpl get() {
    // Both providers are queried on every call, requester first, and newInstance always constructs
    // a fresh sender, so this factory keeps no instance between calls.
    return newInstance(serverRequesterProvider.get(), loggerProvider.get());
  }

  public static SoundSenderImpl_Factory create(Provider<ServerRequester> serverRequesterProvider,
      Provider<Logger> loggerProvider) {
    return new SoundSenderImpl_Factory(serverRequesterProvider, loggerProvider);
  }

  // Lets callers with ready dependencies build a sender directly, in the constructor's argument
  // order.
  public static SoundSenderImpl newInstance(ServerRequester serverRequester, Logger logger) {
    return new SoundSenderImpl(serverRequester, logger);
  }
}
