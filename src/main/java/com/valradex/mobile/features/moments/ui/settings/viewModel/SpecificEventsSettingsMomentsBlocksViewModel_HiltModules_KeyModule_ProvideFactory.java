/*
 * Supplies a Boolean to Dagger through the Factory interface: get() and the static provide() both
 * return whatever KeyModule.provide() returns. create() hands out one shared instance, because the
 * factory holds no state.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import dagger.internal.Factory;

public final class SpecificEventsSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecificEventsSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecificEventsSettingsMomentsBlocksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final SpecificEventsSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecificEventsSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
