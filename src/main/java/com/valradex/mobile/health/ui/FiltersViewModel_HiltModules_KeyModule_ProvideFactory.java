/*
 * Supplies KeyModule's true marker to Dagger as a Factory of Boolean. The create method returns
 * one shared instance held in a nested holder class, and both get and the static provide delegate
 * to KeyModule.provide.
 */
package com.valradex.mobile.health.ui;

import dagger.internal.Factory;

public final class FiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FiltersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
