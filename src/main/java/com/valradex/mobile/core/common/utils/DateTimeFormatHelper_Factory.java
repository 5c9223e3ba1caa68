/*
 * Supplies DateTimeFormatHelper objects to Dagger. The three stored providers are read on every
 * get() call, and their values go to newInstance, which calls the constructor. create() is the
 * static entry point that wraps the providers, and newInstance() lets a caller build an instance
 * from values it already holds.
 */
package com.valradex.mobile.core.common.utils;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimeFormatHelper_Factory implements Factory<DateTimeFormatHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<IRebranding> rebrandingProvider;

  public DateTimeFormatHelper_Factory(Provider<Context> contextProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider) {
    this.contextProvider = contextProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.rebrandingProvider = rebrandingProvider;
  }

  @Override
  public DateTimeFormatHelper get() {
    // Each call constructs a new helper. The providers are queried left to right, context first,
    // so any side effects of those providers run in that order.
    return newInstance(contextProvider.get(), localizationServiceProvider.get(), rebrandingProvider.get());
  }

  public static DateTimeFormatHelper_Factory create(Provider<Context> contextProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider) {
    return new DateTimeFormatHelper_Factory(contextProvider, localizationServiceProvider, rebrandingProvider);
  }

  public static DateTimeFormatHelper newInstance(Context context,
      LocalizationService localizationService, IRebranding rebranding) {
    return new DateTimeFormatHelper(context, localizationService, rebranding);
  }
}
