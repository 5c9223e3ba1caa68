/*
 * Supplies the KeyModule marker value as a Factory<Boolean> by delegating to KeyModule.provide().
 * Every create() call returns one shared instance, built when InstanceHolder is first loaded.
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
public final class MultipictureSwipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MultipictureSwipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MultipictureSwipeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MultipictureSwipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultipictureSwipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
