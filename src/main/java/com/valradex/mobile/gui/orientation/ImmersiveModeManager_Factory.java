/*
 * Supplies ImmersiveModeManager objects to Dagger: get() asks the stored SharedPrefRepository
 * provider for a repository and passes it to newInstance, so every call builds a new manager.
 */
package com.valradex.mobile.gui.orientation;

import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmersiveModeManager_Factory implements Factory<ImmersiveModeManager> {
  /**
   * This provider is read only inside get(), so the repository is resolved when a manager is
   * requested, not when the factory is built.
   */
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public ImmersiveModeManager_Factory(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
  }

  @Override
  public ImmersiveModeManager get() {
    return newInstance(sharedPrefRepositoryProvider.get());
  }

  public static ImmersiveModeManager_Factory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
    return new ImmersiveModeManager_Factory(sharedPrefRepositoryProvider);
  }

  public static ImmersiveModeManager newInstance(SharedPrefRepository sharedPrefRepository) {
    return new ImmersiveModeManager(sharedPrefRepository);
  }
}
