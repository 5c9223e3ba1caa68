/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get always yields true. create
 * returns one shared instance kept in InstanceHolder, which the JVM initializes once, on first
 * access, instead of making a new factory per call.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import dagger.internal.Factory;

public final class EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
