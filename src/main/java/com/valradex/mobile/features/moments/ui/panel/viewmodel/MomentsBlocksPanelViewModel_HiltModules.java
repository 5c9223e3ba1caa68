/*
 * Registers MomentsBlocksPanelViewModel with Hilt's view-model lookup in two halves. BindsModule,
 * installed in the ViewModelComponent, puts the instance into a map keyed by the class. KeyModule,
 * installed in the ActivityRetainedComponent, puts a flag under the same key into the key set.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MomentsBlocksPanelViewModel_HiltModules {
  /**
   * Never instantiated; only the nested modules are used.
   */
  private MomentsBlocksPanelViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MomentsBlocksPanelViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MomentsBlocksPanelViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MomentsBlocksPanelViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no information; only the presence of the key marks this view model as
      // available.
      return true;
    }
  }
}
