/*
 * Builds ViewGridsTreeNavigationImpl objects for Dagger, passing the NavController provider on
 * without resolving it.
 */
package com.valradex.mobile.navigation;

import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewGridsTreeNavigationImpl_Factory implements Factory<ViewGridsTreeNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  public ViewGridsTreeNavigationImpl_Factory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public ViewGridsTreeNavigationImpl get() {
    // The same provider is shared by every object this factory builds, since only the provider
    // reference is handed over, never a controller.
    return newInstance(navControllerProvider);
  }

  public static ViewGridsTreeNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider) {
    return new ViewGridsTreeNavigationImpl_Factory(navControllerProvider);
  }

  public static ViewGridsTreeNavigationImpl newInstance(Provider<NavController> navController) {
    return new ViewGridsTreeNavigationImpl(navController);
  }
}
