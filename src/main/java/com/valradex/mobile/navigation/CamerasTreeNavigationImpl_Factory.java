/*
 * Builds CamerasTreeNavigationImpl objects for Dagger from two providers, one for the
 * NavController and one for the FragmentManager. Neither provider is queried here; both are handed
 * on unchanged, so resolving them is left to the navigation object.
 */
package com.valradex.mobile.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CamerasTreeNavigationImpl_Factory implements Factory<CamerasTreeNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public CamerasTreeNavigationImpl_Factory(Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.navControllerProvider = navControllerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public CamerasTreeNavigationImpl get() {
    // get never calls either provider, so building an object does not require a controller or
    // manager to be obtainable yet. Each call still returns a new instance.
    return newInstance(navControllerProvider, fragmentManagerProvider);
  }

  public static CamerasTreeNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new CamerasTreeNavigationImpl_Factory(navControllerProvider, fragmentManagerProvider);
  }

  public static CamerasTreeNavigationImpl newInstance(Provider<NavController> navController,
      Provider<FragmentManager> fragmentManager) {
    return new CamerasTreeNavigationImpl(navController, fragmentManager);
  }
}
