/*
 * Supplies KeyModule's boolean marker as a Dagger Factory of Boolean. create always returns one
 * shared instance, and get() boxes the true returned by KeyModule.provide.
 */
package com.valradex.mobile.Fullscreen.ViewModel;

import dagger.internal.Factory;

public final class FullScreenSwipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullScreenSwipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullScreenSwipeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when create first touches this holder class. Class initialisation
   * rules build it exactly once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final FullScreenSwipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullScreenSwipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
