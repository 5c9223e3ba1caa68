/*
 * Builds SystemHealthNavigationImpl objects for Dagger, passing the NavController provider itself
 * rather than a resolved controller.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SystemHealthNavigationImpl_Factory implements Factory<SystemHealthNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public SystemHealthNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public SystemHealthNavigationImpl get() {
    // Because the provider is not called, get cannot fail for lack of a controller; each call
    // creates a new navigation object.
    return newInstance(navControllerProvider);
  }

  public static SystemHealthNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider) {
    return new SystemHealthNavigationImpl_Factory(navControllerProvider);
  }

  public static SystemHealthNavigationImpl newInstance(Provider<NavController> navController) {
    return new SystemHealthNavigationImpl(navController);
  }
}
