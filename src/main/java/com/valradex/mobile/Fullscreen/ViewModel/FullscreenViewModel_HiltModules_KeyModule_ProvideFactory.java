/*
 * Supplies FullscreenViewModel's KeyModule marker as a Dagger Factory of Boolean. create always
 * returns one shared instance, and get() boxes the true returned by KeyModule.provide.
 */
package com.valradex.mobile.Fullscreen.ViewModel;

import dagger.internal.Factory;

public final class FullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullscreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create first loads this holder class, relying on the JVM's
   * one-time class initialisation.
   */
  private static final class InstanceHolder {
    private static final FullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullscreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
