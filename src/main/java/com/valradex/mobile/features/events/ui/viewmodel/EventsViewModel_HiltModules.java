/*
 * Registers EventsViewModel with Hilt's view model lookup through two nested modules. BindsModule,
 * installed in the ViewModelComponent, puts the view model into a map keyed by its class.
 * KeyModule, installed in the ActivityRetainedComponent, puts true under the same class key into a
 * key set. The outer class only groups the two modules and cannot be instantiated.
 */
package com.valradex.mobile.features.events.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(EventsViewModel some);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the class key, which marks the entry, carries information.
      return true;
    }
  }
}
