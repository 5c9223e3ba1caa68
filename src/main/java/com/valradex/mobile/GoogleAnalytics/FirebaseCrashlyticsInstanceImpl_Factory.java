/*
 * Builds a FirebaseCrashlyticsInstanceImpl that needs no dependencies; get and newInstance create
 * a new object on each call, while the factory itself is one shared instance.
 */
package com.valradex.mobile.GoogleAnalytics;

import dagger.internal.Factory;

public final class FirebaseCrashlyticsInstanceImpl_Factory implements Factory<FirebaseCrashlyticsInstanceImpl> {
  @Override
  public FirebaseCrashlyticsInstanceImpl get() {
    return newInstance();
  }

  public static FirebaseCrashlyticsInstanceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlyticsInstanceImpl newInstance() {
    return new FirebaseCrashlyticsInstanceImpl();
  }

  /**
   * Lazy holder: the shared factory is created the first time create touches this class.
   */
  private static final class InstanceHolder {
    private static final FirebaseCrashlyticsInstanceImpl_Factory INSTANCE = new FirebaseCrashlyticsInstanceImpl_Factory();
  }
}
