/*
 * Registers EventsBaseTypeSettingsMomentsBlocksViewModel with Hilt's view model lookup in two
 * parts. BindsModule, installed in the view model component, maps the class key to the ViewModel
 * binding. KeyModule, installed in the activity retained component, adds the same class key with
 * the value true to a key set.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the two
   * nested modules.
   */
  private EventsBaseTypeSettingsMomentsBlocksViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventsBaseTypeSettingsMomentsBlocksViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(
        EventsBaseTypeSettingsMomentsBlocksViewModel eventsBaseTypeSettingsMomentsBlocksViewModel);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventsBaseTypeSettingsMomentsBlocksViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
