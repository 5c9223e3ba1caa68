/*
 * Wraps MultipictureViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>. Every
 * create() call returns the single instance held by InstanceHolder, built when that holder class
 * is first loaded.
 */
package com.valradex.mobile.MultiPicture.ViewModel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class MultipictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the always-true primitive into a Boolean.
    return provide();
  }

  public static MultipictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MultipictureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MultipictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultipictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
