package com.valradex.mobile.MultiPicture.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers MultipictureViewModel in the ViewModel map under its class key. It also adds a true
 * flag to the key map.
 */
public final class MultipictureViewModel_HiltModules {
  private MultipictureViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultipictureViewModel.class)
    public abstract ViewModel binds(MultipictureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry exists only to mark the class as present; the returned value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MultipictureViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
