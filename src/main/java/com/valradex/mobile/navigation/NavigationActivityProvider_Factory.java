/*
 * Builds NavigationActivityProvider objects for Dagger, resolving the Application from its
 * provider on each get call and passing that instance to the constructor.
 */
package com.valradex.mobile.navigation;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationActivityProvider_Factory implements Factory<NavigationActivityProvider> {
  private final Provider<Application> applicationProvider;

  public NavigationActivityProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NavigationActivityProvider get() {
    // The Application is fetched at build time, so any failure in its provider surfaces here
    // rather than later.
    return newInstance(applicationProvider.get());
  }

  public static NavigationActivityProvider_Factory create(
      Provider<Application> applicationProvider) {
    return new NavigationActivityProvider_Factory(applicationProvider);
  }

  public static NavigationActivityProvider newInstance(Application application) {
    return new NavigationActivityProvider(application);
  }
}
