/*
 * Registers MomentBlockFinalSettingsViewModel with Hilt's view model lookup. BindsModule,
 * installed in the view model component, maps the class key to the ViewModel binding. KeyModule,
 * installed in the activity retained component, adds that same class key with the value true to a
 * key set.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MomentBlockFinalSettingsViewModel_HiltModules {
  /**
   * The private constructor prevents instances; this class only groups the two nested modules.
   */
  private MomentBlockFinalSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MomentBlockFinalSettingsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MomentBlockFinalSettingsViewModel momentBlockFinalSettingsViewModel);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MomentBlockFinalSettingsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
