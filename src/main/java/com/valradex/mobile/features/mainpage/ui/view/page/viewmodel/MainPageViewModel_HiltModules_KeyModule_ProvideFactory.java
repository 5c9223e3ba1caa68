/*
 * Dagger factory for the KeyModule boolean. get() and provide() both delegate to
 * KeyModule.provide(), and create() hands out one shared instance.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel;

import dagger.internal.Factory;

public final class MainPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainPageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first loaded, on the first create() call, and JVM
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MainPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
