/*
 * Exposes the key module's constant true as a Factory<Boolean>, so the key set entry can be
 * resolved like any other binding. create() always returns the same single instance.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel;

import dagger.internal.Factory;

public final class MainPageElementsWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainPageElementsWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainPageElementsWidgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, and JVM class initialization
   * builds INSTANCE lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MainPageElementsWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainPageElementsWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
