/*
 * Supplies DeviceInfoProvider objects to Dagger: get() reads the context and shared-preferences
 * providers and hands their values to newInstance, which runs the constructor; create() only wraps
 * the two providers.
 */
package com.valradex.mobile.core.common.utils;

import android.content.Context;

import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoProvider_Factory implements Factory<DeviceInfoProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public DeviceInfoProvider_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    // Nothing is cached here, so every get() yields a distinct DeviceInfoProvider, even if the
    // providers hand back the same context and repository.
    return newInstance(contextProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static DeviceInfoProvider_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new DeviceInfoProvider_Factory(contextProvider, sharedPrefRepositoryProvider);
  }

  public static DeviceInfoProvider newInstance(Context context,
      SharedPrefRepository sharedPrefRepository) {
    return new DeviceInfoProvider(context, sharedPrefRepository);
  }
}
