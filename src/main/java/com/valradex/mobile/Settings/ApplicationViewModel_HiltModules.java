package com.valradex.mobile.Settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules that register ApplicationViewModel under its class key. It cannot be
 * instantiated.
 */
public final class ApplicationViewModel_HiltModules {
  private ApplicationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApplicationViewModel.class)
    public static boolean provide() {
      // The entry's presence is what counts; true carries no further meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes ApplicationViewModel available from the map as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ApplicationViewModel.class)
    public abstract ViewModel binds(ApplicationViewModel vm);
  }
}
