/*
 * Supplies the constant true from KeyModule as a Boolean factory; create always returns the one
 * shared instance held by InstanceHolder.
 */
package com.valradex.mobile.features.events.ui.viewmodel;

import dagger.internal.Factory;

public final class EventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only once, when create first reads INSTANCE, so the
   * factory is built lazily and only one copy exists.
   */
  private static final class InstanceHolder {
    private static final EventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
