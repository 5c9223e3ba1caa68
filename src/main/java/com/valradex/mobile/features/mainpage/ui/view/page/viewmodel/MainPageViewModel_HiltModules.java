/*
 * Registers MainPageViewModel with Hilt's view model support through two modules. One binds the
 * class into the ViewModel map of ViewModelComponent; the other puts its class key into the key
 * set held in ActivityRetainedComponent.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel;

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

public final class MainPageViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and cannot be instantiated from outside.
   */
  private MainPageViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainPageViewModel vm);
  }

  /**
   * The map entry's key is what matters for the key set; the value is always true.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
