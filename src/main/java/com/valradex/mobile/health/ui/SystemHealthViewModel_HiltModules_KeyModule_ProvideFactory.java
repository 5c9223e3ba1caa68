/*
 * Supplies KeyModule's true marker to Dagger as a Factory of Boolean. The create method returns
 * one shared instance kept in a nested holder class, and get and the static provide both delegate
 * to KeyModule.provide.
 */
package com.valradex.mobile.health.ui;

import dagger.internal.Factory;

public final class SystemHealthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SystemHealthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SystemHealthViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SystemHealthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SystemHealthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
