/*
 * Registers ViewGridsViewModel in two places. BindsModule puts the view model, keyed by its class,
 * into the ViewModel map of the ViewModelComponent. KeyModule adds the same class key to a key set
 * in the ActivityRetainedComponent. Both use LazyClassKey, so the key is the class named in the
 * annotation.
 */
package com.valradex.mobile.viewgrids.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewGridsViewModel_HiltModules {

  private ViewGridsViewModel_HiltModules() {}

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {

    /**
     * Привязывает ViewGridsViewModel к ключу его класса в карте ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ViewGridsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(ViewGridsViewModel viewModel);

    private BindsModule() {}
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {

    /**
     * Регистрирует ключ класса ViewGridsViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ViewGridsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present; the key itself is the entry that matters.
      return true;
    }

    private KeyModule() {}
  }
}
