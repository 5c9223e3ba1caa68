/*
 * Builds MainPageNavigationImpl objects for Dagger from three providers. The NavController and
 * FragmentManager providers are passed on unresolved. The GoogleAnalyticsReporter provider is
 * resolved once per get call, so each new navigation object gets a concrete reporter alongside
 * providers for the other two.
 */
package com.valradex.mobile.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPageNavigationImpl_Factory implements Factory<MainPageNavigationImpl> {
  private final Provider<NavController> navControllerProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  // This is the only one of the three providers that is called inside get.
  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public MainPageNavigationImpl_Factory(Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.navControllerProvider = navControllerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  @Override
  public MainPageNavigationImpl get() {
    // Only the reporter is obtained here; if its provider throws, the exception leaves get and no
    // navigation object is built.
    return newInstance(navControllerProvider, fragmentManagerProvider, googleAnalyticsReporterProvider.get());
  }

  public static MainPageNavigationImpl_Factory create(
      Provider<NavController> navControllerProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new MainPageNavigationImpl_Factory(navControllerProvider, fragmentManagerProvider, googleAnalyticsReporterProvider);
  }

  public static MainPageNavigationImpl newInstance(Provider<NavController> navController,
      Provider<FragmentManager> fragmentManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new MainPageNavigationImpl(navController, fragmentManager, googleAnalyticsReporter);
  }
}
