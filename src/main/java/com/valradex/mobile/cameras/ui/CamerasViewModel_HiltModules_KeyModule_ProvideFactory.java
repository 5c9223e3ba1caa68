/*
 * Supplies KeyModule's constant true to Dagger through one shared factory instance, created lazily
 * by the holder class on the first call to create.
 */
package com.valradex.mobile.cameras.ui;

import dagger.internal.Factory;

public final class CamerasViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CamerasViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the result is always true.
   */
  public static boolean provide() {
    return CamerasViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CamerasViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CamerasViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
