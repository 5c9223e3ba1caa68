/*
 * Provides SystemHealthCamerasTreeDataSourceImpl, which takes no dependencies. create() returns
 * one shared factory, while get() and newInstance build a fresh data source each time.
 */
package com.valradex.mobile.health.data;

import dagger.internal.Factory;

public final class SystemHealthCamerasTreeDataSourceImpl_Factory implements Factory<SystemHealthCamerasTreeDataSourceImpl> {
  @Override
  public SystemHealthCamerasTreeDataSourceImpl get() {
    return newInstance();
  }

  public static SystemHealthCamerasTreeDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemHealthCamerasTreeDataSourceImpl newInstance() {
    return new SystemHealthCamerasTreeDataSourceImpl();
  }

  /**
   * The holder delays creating the shared factory until create() first reads INSTANCE. JVM class
   * initialization then guarantees a single instance across threads.
   */
  private static final class InstanceHolder {
    private static final SystemHealthCamerasTreeDataSourceImpl_Factory INSTANCE = new SystemHealthCamerasTreeDataSourceImpl_Factory();
  }
}
