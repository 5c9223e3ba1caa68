/*
 * Builds MomentsSettingsNavigationImpl objects for Dagger, handing the NavController provider on
 * without calling it.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentsSettingsNavigationImpl_Factory implements Factory<MomentsSettingsNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public MomentsSettingsNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public MomentsSettingsNavigationImpl get() {
    // The provider itself is passed, not its value, so no controller is needed at build time; each
    // call returns a new object sharing the same provider.
    return newInstance(navControllerProvider);
  }

  public static MomentsSettingsNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider) {
    return new MomentsSettingsNavigationImpl_Factory(navControllerProvider);
  }

  public static MomentsSettingsNavigationImpl newInstance(Provider<NavController> navController) {
    return new MomentsSettingsNavigationImpl(navController);
  }
}
