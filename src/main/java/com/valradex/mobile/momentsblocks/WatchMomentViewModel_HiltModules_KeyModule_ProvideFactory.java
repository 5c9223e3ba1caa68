/*
 * Supplies KeyModule's constant true as a Factory<Boolean>; create hands out one shared instance
 * through the holder class, which the JVM initializes only on first access.
 */
package com.valradex.mobile.momentsblocks;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchMomentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WatchMomentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WatchMomentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WatchMomentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchMomentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
