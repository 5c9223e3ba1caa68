package com.valradex.mobile.Fullscreen.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FullScreenSwipeViewModel_HiltModules {
  private FullScreenSwipeViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the ViewModel map under its class key, so it can be looked up without
   * naming its concrete type.
   */
  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FullScreenSwipeViewModel.class)
    public abstract ViewModel binds(FullScreenSwipeViewModel vm);
  }

  /**
   * Adds the same class key with the value true, kept separate from the view model binding above.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FullScreenSwipeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
