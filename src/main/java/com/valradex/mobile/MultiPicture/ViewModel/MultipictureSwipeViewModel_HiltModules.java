/*
 * Registers MultipictureSwipeViewModel with Hilt's view-model lookup through two nested modules.
 * BindsModule, installed in ViewModelComponent, exposes the concrete class as a ViewModel in a map
 * keyed by its class. KeyModule, installed in ActivityRetainedComponent, adds the same class key
 * with a true value to a key-set map.
 */
package com.valradex.mobile.MultiPicture.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultipictureSwipeViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two nested modules.
   */
  private MultipictureSwipeViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultipictureSwipeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MultipictureSwipeViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MultipictureSwipeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks the key as present in the key-set map.
      return true;
    }
  }
}
