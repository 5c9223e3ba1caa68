/*
 * Supplies the boolean that KeyModule provides. The holder class creates one shared instance
 * lazily on the first create call, and get boxes the value that provide returns.
 */
package com.valradex.mobile.Ptz.ViewModel;

import dagger.internal.Factory;

public final class PtzViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PtzViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PtzViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PtzViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PtzViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
