package com.valradex.mobile.features.moments.ui.panel.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MomentsBlocksPanelViewModel_HiltModules {
  private MomentsBlocksPanelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a ViewModel map keyed by its class, so it can be looked up by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MomentsBlocksPanelViewModel.class)
    public abstract ViewModel binds(MomentsBlocksPanelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Pairs the same class key with true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MomentsBlocksPanelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
