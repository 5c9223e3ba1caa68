/*
 * Builds MultipictureNavigationImpl objects for Dagger from a FragmentManager provider and a
 * NavController provider, both passed on unresolved. Unlike the other navigation factories, the
 * manager comes first in every signature.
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
public final class MultipictureNavigationImpl_Factory implements Factory<MultipictureNavigationImpl> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<NavController> navControllerProvider;

  public MultipictureNavigationImpl_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<NavController> navControllerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public MultipictureNavigationImpl get() {
    // Argument order is manager then controller, matching newInstance and the constructor;
    // swapping them would not compile because the provider types differ.
    return newInstance(fragmentManagerProvider, navControllerProvider);
  }

  public static MultipictureNavigationImpl_Factory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<NavController> navControllerProvider) {
    return new MultipictureNavigationImpl_Factory(fragmentManagerProvider, navControllerProvider);
  }

  // Neither provider is called here, so construction succeeds even when no manager or controller
  // is available yet.
  public static MultipictureNavigationImpl newInstance(Provider<FragmentManager> fragmentManager,
      Provider<NavController> navController) {
    return new MultipictureNavigationImpl(fragmentManager, navController);
  }
}
