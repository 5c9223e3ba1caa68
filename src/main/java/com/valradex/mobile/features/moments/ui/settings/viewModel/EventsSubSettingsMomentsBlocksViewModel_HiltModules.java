/*
 * Registers EventsSubSettingsMomentsBlocksViewModel with Hilt's view model lookup. BindsModule, in
 * the view model component, maps the class key to a ViewModel binding. KeyModule, in the activity
 * retained component, puts the same class key with the value true into a key set.
 */
package com.valradex.mobile.features.moments.ui.settings.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventsSubSettingsMomentsBlocksViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; the class exists only to hold the two nested
   * modules.
   */
  private EventsSubSettingsMomentsBlocksViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventsSubSettingsMomentsBlocksViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(
        EventsSubSettingsMomentsBlocksViewModel eventsSubSettingsMomentsBlocksViewModel);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventsSubSettingsMomentsBlocksViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
