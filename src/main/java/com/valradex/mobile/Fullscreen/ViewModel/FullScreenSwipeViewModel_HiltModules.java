/*
 * Registers FullScreenSwipeViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule, installed in ViewModelComponent, adds the view model to a map of ViewModel bindings
 * keyed by its class. KeyModule, installed in ActivityRetainedComponent, adds the same class key
 * with the value true to a key set.
 */
package com.valradex.mobile.Fullscreen.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FullScreenSwipeViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the outer class only groups the two nested
   * modules.
   */
  private FullScreenSwipeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FullScreenSwipeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FullScreenSwipeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FullScreenSwipeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set only records which keys exist, so the boolean is a fixed marker and its value
      // is never varied.
      return true;
    }
  }
}
