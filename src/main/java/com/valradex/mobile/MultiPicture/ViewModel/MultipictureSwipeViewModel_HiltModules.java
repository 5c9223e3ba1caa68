package com.valradex.mobile.MultiPicture.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Adds MultipictureSwipeViewModel to the ViewModel map keyed by its class. A matching true entry
 * goes into the key map.
 */
public final class MultipictureSwipeViewModel_HiltModules {
  private MultipictureSwipeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultipictureSwipeViewModel.class)
    public abstract ViewModel binds(MultipictureSwipeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value only marks the class as present; it is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MultipictureSwipeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
