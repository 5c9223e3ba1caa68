/*
 * Exposes KeyModule's constant flag as a Dagger factory. get() boxes the boolean that provide()
 * forwards from the module, and create() returns one shared, stateless instance.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel;

import dagger.internal.Factory;

public final class MomentsBlocksPanelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MomentsBlocksPanelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MomentsBlocksPanelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom gives lazy, thread-safe creation of the single factory instance.
   */
  private static final class InstanceHolder {
    private static final MomentsBlocksPanelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentsBlocksPanelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
