/*
 * Serves the boolean from KeyModule as a Factory by delegating to KeyModule.provide.
 */
package com.valradex.mobile.viewgrids.ui;

import dagger.internal.Factory;

public final class ViewGridsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewGridsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViewGridsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the one shared factory until create first reads it, and class
   * initialization builds it only once.
   */
  private static final class InstanceHolder {
    private static final ViewGridsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewGridsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
