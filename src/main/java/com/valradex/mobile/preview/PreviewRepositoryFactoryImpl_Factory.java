/*
 * Builds PreviewRepositoryFactoryImpl objects for Dagger from an Android Context provider and a
 * logger provider. The get method resolves both providers on each call and passes the results to
 * newInstance, which constructs a new PreviewRepositoryFactoryImpl every time.
 */
package com.valradex.mobile.preview;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewRepositoryFactoryImpl_Factory implements Factory<PreviewRepositoryFactoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public PreviewRepositoryFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PreviewRepositoryFactoryImpl get() {
    // The Context is resolved on every call, so the built object receives whatever Context the
    // provider returns at that moment.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static PreviewRepositoryFactoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new PreviewRepositoryFactoryImpl_Factory(contextProvider, loggerProvider);
  }

  public static PreviewRepositoryFactoryImpl newInstance(Context context, Logger logger) {
    return new PreviewRepositoryFactoryImpl(context, logger);
  }
}
