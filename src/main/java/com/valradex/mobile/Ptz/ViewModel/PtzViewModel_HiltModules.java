/*
 * Registers PtzViewModel with Hilt's view-model lookup through two modules. BindsModule, installed
 * in the ViewModel component, puts the view model into the map of ViewModel bindings keyed by its
 * class. KeyModule, installed in the activity-retained component, adds the same class key with the
 * value true to the key set.
 */
package com.valradex.mobile.Ptz.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PtzViewModel_HiltModules {
  /**
   * Private constructors keep these holder classes from being instantiated.
   */
  private PtzViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PtzViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PtzViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PtzViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
