/*
 * Builds a FirebaseAnalyticsInstanceImpl on demand: get pulls a Context from the held provider and
 * passes it to newInstance, so each get call constructs a new object instead of reusing one.
 */
package com.valradex.mobile.GoogleAnalytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsInstanceImpl_Factory implements Factory<FirebaseAnalyticsInstanceImpl> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsInstanceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsInstanceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseAnalyticsInstanceImpl_Factory create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsInstanceImpl_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand, skipping the provider.
   */
  public static FirebaseAnalyticsInstanceImpl newInstance(Context context) {
    return new FirebaseAnalyticsInstanceImpl(context);
  }
}
