package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainPageElementsWidgetViewModel_HiltModules {
  private MainPageElementsWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model class to its factory rather than to a provider, because creating the
     * view model needs a widget type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainPageElementsWidgetViewModel.class)
    public abstract Object bind(
        MainPageElementsWidgetViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the same class key as present in the map. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MainPageElementsWidgetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
