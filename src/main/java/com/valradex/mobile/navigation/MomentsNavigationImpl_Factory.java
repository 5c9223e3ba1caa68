/*
 * Builds MomentsNavigationImpl objects for Dagger from three providers. The NavController and
 * FragmentManager providers are handed on as they are. The MomentsDialogFragmentSource provider is
 * resolved during get, so each new navigation object receives a concrete dialog source plus
 * providers for the controller and manager.
 */
package com.valradex.mobile.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentsNavigationImpl_Factory implements Factory<MomentsNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  // This is the only provider whose value is fetched in get, once per call.
  private final Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider;

  public MomentsNavigationImpl_Factory(Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider) {
    this.navControllerProvider = navControllerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.momentsDialogFragmentSourceProvider = momentsDialogFragmentSourceProvider;
  }

  @Override
  public MomentsNavigationImpl get() {
    // The order of arguments must match newInstance: controller provider, manager provider, then
    // the resolved dialog source. If the source provider throws, nothing is built.
    return newInstance(navControllerProvider, fragmentManagerProvider, momentsDialogFragmentSourceProvider.get());
  }

  public static MomentsNavigationImpl_Factory create(Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider) {
    return new MomentsNavigationImpl_Factory(navControllerProvider, fragmentManagerProvider, momentsDialogFragmentSourceProvider);
  }

  // Mixed parameter kinds: the first two stay providers, the third is a value, mirroring what get
  // resolves.
  public static MomentsNavigationImpl newInstance(Provider<NavController> navController,
      Provider<FragmentManager> fragmentManager,
      MomentsDialogFragmentSource momentsDialogFragmentSource) {
    return new MomentsNavigationImpl(navController, fragmentManager, momentsDialogFragmentSource);
  }
}
