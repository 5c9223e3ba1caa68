/*
 * Builds PreviewsStorage instances for Dagger: the two providers are stored at construction, and
 * each get() pulls a Context and a Logger from them and hands both to newInstance, which calls the
 * PreviewsStorage constructor.
 */
package com.valradex.mobile.core.common.utils;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewsStorage_Factory implements Factory<PreviewsStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public PreviewsStorage_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PreviewsStorage get() {
    // No instance is cached here, so each call constructs a new PreviewsStorage and asks both
    // providers again.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static PreviewsStorage_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new PreviewsStorage_Factory(contextProvider, loggerProvider);
  }

  public static PreviewsStorage newInstance(Context context, Logger logger) {
    return new PreviewsStorage(context, logger);
  }
}
