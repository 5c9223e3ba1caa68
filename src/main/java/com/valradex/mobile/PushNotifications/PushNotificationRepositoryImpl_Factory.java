/*
 * Builds PushNotificationRepositoryImpl objects from a context and a logger. The get method reads
 * both providers, while newInstance takes values the caller already holds.
 */
package com.valradex.mobile.PushNotifications;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationRepositoryImpl_Factory implements Factory<PushNotificationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public PushNotificationRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PushNotificationRepositoryImpl get() {
    // Reads the context before the logger and constructs a new repository on every call.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static PushNotificationRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new PushNotificationRepositoryImpl_Factory(contextProvider, loggerProvider);
  }

  /**
   * The only place that calls the repository constructor, used by get and open to direct callers.
   */
  public static PushNotificationRepositoryImpl newInstance(Context context, Logger logger) {
    return new PushNotificationRepositoryImpl(context, logger);
  }
}
