/*
 * Registers SystemHealthViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule, installed in ViewModelComponent, puts SystemHealthViewModel into a map of ViewModel
 * bindings keyed by its class. KeyModule, installed in ActivityRetainedComponent, maps that same
 * class key to true in a key set. Both use the same LazyClassKey so the entries correspond.
 */
package com.valradex.mobile.health.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SystemHealthViewModel_HiltModules {
  private SystemHealthViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SystemHealthViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SystemHealthViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SystemHealthViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the class key carries the registration.
      return true;
    }
  }
}
