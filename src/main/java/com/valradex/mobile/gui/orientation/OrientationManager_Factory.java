/*
 * Builds OrientationManager instances for Dagger's Factory interface. Each get call takes a
 * SharedPrefRepository from the provider and passes it through newInstance to the constructor, so
 * every get creates a new OrientationManager.
 */
package com.valradex.mobile.gui.orientation;

import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrientationManager_Factory implements Factory<OrientationManager> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public OrientationManager_Factory(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public OrientationManager get() {
    return newInstance(sharedPrefRepositoryProvider.get());
  }

  public static OrientationManager_Factory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new OrientationManager_Factory(sharedPrefRepositoryProvider);
  }

  /**
   * Builds an instance straight from an existing repository, with no provider involved.
   */
  public static OrientationManager newInstance(SharedPrefRepository sharedPrefRepository) {
    return new OrientationManager(sharedPrefRepository);
  }
}
