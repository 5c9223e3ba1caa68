/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always returns true. create
 * hands back a single instance held in InstanceHolder, which the JVM initializes once, on first
 * use.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import dagger.internal.Factory;

public final class EventsSubSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventsSubSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventsSubSettingsMomentsBlocksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EventsSubSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsSubSettingsMomentsBlocksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
