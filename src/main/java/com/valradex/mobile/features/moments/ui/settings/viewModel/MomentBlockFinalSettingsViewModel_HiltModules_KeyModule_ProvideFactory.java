/*
 * Adapts KeyModule.provide to a Dagger Factory of Boolean, so get always yields true. create
 * reuses one instance from InstanceHolder, which the JVM initializes once, on first access.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import dagger.internal.Factory;

public final class MomentBlockFinalSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MomentBlockFinalSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MomentBlockFinalSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MomentBlockFinalSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentBlockFinalSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
