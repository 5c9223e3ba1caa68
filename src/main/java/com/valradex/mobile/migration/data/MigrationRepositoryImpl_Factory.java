/*
 * Dagger Factory that builds a new MigrationRepositoryImpl from a Context on each get(), reading
 * the Context Provider again every time.
 */
package com.valradex.mobile.migration.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationRepositoryImpl_Factory implements Factory<MigrationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public MigrationRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MigrationRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static MigrationRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new MigrationRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Direct construction that bypasses any Provider; calling it twice with the same Context gives
   * two separate instances.
   */
  public static MigrationRepositoryImpl newInstance(Context context) {
    return new MigrationRepositoryImpl(context);
  }
}
