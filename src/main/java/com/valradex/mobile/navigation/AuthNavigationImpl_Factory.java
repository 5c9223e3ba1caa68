/*
 * Builds AuthNavigationImpl objects for Dagger, taking the NavController from the stored provider
 * each time get is called.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthNavigationImpl_Factory implements Factory<AuthNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public AuthNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public AuthNavigationImpl get() {
    // The controller itself is resolved here and passed in, so the navigation object receives the
    // instance current at build time rather than a provider.
    return newInstance(navControllerProvider.get());
  }

  public static AuthNavigationImpl_Factory create(Provider<NavController> navControllerProvider) {
    return new AuthNavigationImpl_Factory(navControllerProvider);
  }

  public static AuthNavigationImpl newInstance(NavController navController) {
    return new AuthNavigationImpl(navController);
  }
}
