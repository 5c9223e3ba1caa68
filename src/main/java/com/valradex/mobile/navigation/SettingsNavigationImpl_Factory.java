/*
 * Builds SettingsNavigationImpl objects for Dagger, resolving the NavController from the stored
 * provider on each get call.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsNavigationImpl_Factory implements Factory<SettingsNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public SettingsNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public SettingsNavigationImpl get() {
    // A concrete controller is passed, so each navigation object is tied to whichever controller
    // the provider returns at this moment.
    return newInstance(navControllerProvider.get());
  }

  public static SettingsNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider) {
    return new SettingsNavigationImpl_Factory(navControllerProvider);
  }

  public static SettingsNavigationImpl newInstance(NavController navController) {
    return new SettingsNavigationImpl(navController);
  }
}
