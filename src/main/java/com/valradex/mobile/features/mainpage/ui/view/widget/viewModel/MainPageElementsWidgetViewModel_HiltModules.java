/*
 * Registers the widget view model with Hilt's view model lookup through two map contributions,
 * both keyed by the view model class. The outer class only groups the modules, and its private
 * constructor keeps it from being instantiated.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainPageElementsWidgetViewModel_HiltModules {
  private MainPageElementsWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the assisted factory, not the view model, under the class key. The view model can then
     * only be created through the factory, which supplies the widget type at runtime.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainPageElementsWidgetViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap
    public abstract Object bind(
        MainPageElementsWidgetViewModelFactory factory);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class key to the key set in the activity-retained component. Only the key's
     * presence is used, and the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MainPageElementsWidgetViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
