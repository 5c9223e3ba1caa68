/*
 * Builds StoriesNavigationImpl objects for Dagger, handing the NavController provider on without
 * calling it.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoriesNavigationImpl_Factory implements Factory<StoriesNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public StoriesNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public StoriesNavigationImpl get() {
    // No controller is resolved here, so building never depends on one being available; each call
    // creates a new object.
    return newInstance(navControllerProvider);
  }

  public static StoriesNavigationImpl_Factory create(Provider<NavController> navControllerProvider) {
    return new StoriesNavigationImpl_Factory(navControllerProvider);
  }

  public static StoriesNavigationImpl newInstance(Provider<NavController> navController) {
    return new StoriesNavigationImpl(navController);
  }
}
