/*
 * Registers WatchMomentViewModel with Hilt's view model lookup through two Dagger modules nested
 * in an outer class that cannot be instantiated. KeyModule, in the activity-retained component,
 * puts the class into the key set. BindsModule, in the view model component, binds the injected
 * instance as a ViewModel under the same lazy class key, so both maps agree on one key.
 */
package com.valradex.mobile.momentsblocks;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WatchMomentViewModel_HiltModules {
  private WatchMomentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WatchMomentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WatchMomentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WatchMomentViewModel vm);
  }
}
