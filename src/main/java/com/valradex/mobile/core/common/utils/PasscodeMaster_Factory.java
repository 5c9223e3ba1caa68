/*
 * Supplies PasscodeMaster objects to Dagger: get() reads the context and logger providers and
 * passes their values to newInstance, which runs the constructor, while create() just stores the
 * providers.
 */
package com.valradex.mobile.core.common.utils;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeMaster_Factory implements Factory<PasscodeMaster> {
  private final Provider<Context> appContextProvider;

  private final Provider<Logger> loggerProvider;

  public PasscodeMaster_Factory(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PasscodeMaster get() {
    // A fresh PasscodeMaster is built on every call, and the context is fetched before the logger.
    return newInstance(appContextProvider.get(), loggerProvider.get());
  }

  public static PasscodeMaster_Factory create(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider) {
    return new PasscodeMaster_Factory(appContextProvider, loggerProvider);
  }

  public static PasscodeMaster newInstance(Context appContext, Logger logger) {
    return new PasscodeMaster(appContext, logger);
  }
}
