/*
 * Supplies KeyModule's flag for ServerEditorViewModel as a boxed Boolean. create always returns
 * one shared factory instance, which a nested holder class creates lazily.
 */
package com.valradex.mobile.Servers;

import dagger.internal.Factory;

public final class ServerEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServerEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServerEditorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so creating the single
   * instance needs no locking.
   */
  private static final class InstanceHolder {
    private static final ServerEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServerEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
