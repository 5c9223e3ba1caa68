/*
 * Builds CurrentAppViewGridsRepositoryImpl objects for Dagger. A Context and a Logger are resolved
 * from their providers on every get call and passed to the impl's constructor.
 */
package com.valradex.mobile.Storage;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentAppViewGridsRepositoryImpl_Factory implements Factory<CurrentAppViewGridsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public CurrentAppViewGridsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CurrentAppViewGridsRepositoryImpl get() {
    // Both providers are read before the constructor runs, and this method has no caching, so each
    // get call builds a new impl.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static CurrentAppViewGridsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new CurrentAppViewGridsRepositoryImpl_Factory(contextProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds a Context and a Logger build the impl directly, without going
   * through providers.
   */
  public static CurrentAppViewGridsRepositoryImpl newInstance(Context context, Logger logger) {
    return new CurrentAppViewGridsRepositoryImpl(context, logger);
  }
}
