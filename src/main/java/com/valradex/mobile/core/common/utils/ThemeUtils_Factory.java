/*
 * Supplies ThemeUtils objects to Dagger: get() reads the context and shared-preferences providers
 * and forwards their values to newInstance, which runs the constructor; create() only wraps the
 * providers for later use.
 */
package com.valradex.mobile.core.common.utils;

import android.content.Context;

import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeUtils_Factory implements Factory<ThemeUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public ThemeUtils_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public ThemeUtils get() {
    // Each call builds a new ThemeUtils, so any state one instance holds is not shared with the
    // results of other get() calls.
    return newInstance(contextProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static ThemeUtils_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new ThemeUtils_Factory(contextProvider, sharedPrefRepositoryProvider);
  }

  public static ThemeUtils newInstance(Context context,
      SharedPrefRepository sharedPrefRepository) {
    return new ThemeUtils(context, sharedPrefRepository);
  }
}
