/*
 * Supplies DuplexPreferencesRepositoryImpl objects to the Dagger graph, built from a Context
 * provider.
 */
package com.valradex.mobile.duplex.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DuplexPreferencesRepositoryImpl_Factory implements Factory<DuplexPreferencesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public DuplexPreferencesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DuplexPreferencesRepositoryImpl get() {
    // Nothing here caches the result, so each call fetches a Context afresh and builds a new
    // repository.
    return newInstance(contextProvider.get());
  }

  public static DuplexPreferencesRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new DuplexPreferencesRepositoryImpl_Factory(contextProvider);
  }

  // Static path for callers that already hold a Context, skipping the provider.
  public static DuplexPreferencesRepositoryImpl newInstance(Context context) {
    return new DuplexPreferencesRepositoryImpl(context);
  }
}
