package com.valradex.mobile.Ptz.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two map bindings that register PtzViewModel. The private constructor prevents
 * instantiation.
 */
public final class PtzViewModel_HiltModules {
  private PtzViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts PtzViewModel into the ViewModel map. LazyClassKey keys the entry by class name, so the
     * class is not loaded until that key is used.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PtzViewModel.class)
    public abstract ViewModel binds(PtzViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. What matters is that an entry exists under the PtzViewModel key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PtzViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
