/*
 * Registers ServerEditorViewModel with Hilt's view model lookup in two places. BindsModule,
 * installed in the ViewModelComponent, binds the view model into a map keyed by its class.
 * KeyModule, installed in the ActivityRetainedComponent, adds the same class key to a key set with
 * the value true.
 */
package com.valradex.mobile.Servers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServerEditorViewModel_HiltModules {
  private ServerEditorViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model under the ViewModel type, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ServerEditorViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ServerEditorViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServerEditorViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
