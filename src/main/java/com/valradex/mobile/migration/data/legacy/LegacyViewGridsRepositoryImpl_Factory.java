/*
 * Dagger Factory that builds LegacyViewGridsRepositoryImpl from a Context and a Logger. Both
 * Providers are stored at construction and read only inside get(), which returns a new instance
 * per call. The static create() and newInstance() build the factory or the object directly.
 */
package com.valradex.mobile.migration.data.legacy;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyViewGridsRepositoryImpl_Factory implements Factory<LegacyViewGridsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public LegacyViewGridsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LegacyViewGridsRepositoryImpl get() {
    // Context is fetched before Logger, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static LegacyViewGridsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new LegacyViewGridsRepositoryImpl_Factory(contextProvider, loggerProvider);
  }

  public static LegacyViewGridsRepositoryImpl newInstance(Context context, Logger logger) {
    return new LegacyViewGridsRepositoryImpl(context, logger);
  }
}
