/*
 * Builds MomentsBlockViewProviderImpl through its no-argument constructor, so every get() returns
 * a new object. The factory holds no state, so create() hands back one shared instance.
 */
package com.valradex.mobile.features.moments.ui.panel.view;

import dagger.internal.Factory;

public final class MomentsBlockViewProviderImpl_Factory implements Factory<MomentsBlockViewProviderImpl> {
  @Override
  public MomentsBlockViewProviderImpl get() {
    return newInstance();
  }

  public static MomentsBlockViewProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MomentsBlockViewProviderImpl newInstance() {
    return new MomentsBlockViewProviderImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MomentsBlockViewProviderImpl_Factory INSTANCE = new MomentsBlockViewProviderImpl_Factory();
  }
}
