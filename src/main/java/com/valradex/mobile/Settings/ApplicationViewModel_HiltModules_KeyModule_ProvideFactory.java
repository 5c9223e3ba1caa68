/*
 * Exposes KeyModule.provide as a stateless Factory<Boolean>. create returns one shared instance,
 * which JVM class initialization of the holder class makes lazy and thread safe.
 */
package com.valradex.mobile.Settings;

import dagger.internal.Factory;

public final class ApplicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApplicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplicationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ApplicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplicationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
