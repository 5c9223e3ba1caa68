/*
 * Builds CamerasStreamsInfoStorage instances for Dagger from a Context provider and a
 * SharedPrefRepository provider. Each get() reads both providers again and passes the values, in
 * that order, through newInstance to the storage constructor. create mirrors the constructor, and
 * newInstance gives a direct construction path that skips the providers.
 */
package com.valradex.mobile.CamerasStreamsInfo;

import android.content.Context;

import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CamerasStreamsInfoStorage_Factory implements Factory<CamerasStreamsInfoStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public CamerasStreamsInfoStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public CamerasStreamsInfoStorage get() {
    // Each call yields a new storage object, even if the providers return shared dependencies.
    return newInstance(contextProvider.get(), sharedPrefRepositoryProvider.get());
  }

  public static CamerasStreamsInfoStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new CamerasStreamsInfoStorage_Factory(contextProvider, sharedPrefRepositoryProvider);
  }

  public static CamerasStreamsInfoStorage newInstance(Context context,
      SharedPrefRepository sharedPrefRepository) {
    return new CamerasStreamsInfoStorage(context, sharedPrefRepository);
  }
}
