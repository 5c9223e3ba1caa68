/*
 * Adapts the factory interface to the provider-backed view model factory. Its create(widgetType)
 * passes the runtime widget type to the delegate, which fills in the other constructor arguments
 * from its own providers. The two static methods each wrap one instance in an InstanceFactory. One
 * returns it as a javax.inject Provider and the other as a dagger.internal Provider.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel;

import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MainPageElementsWidgetViewModelFactory_Impl implements MainPageElementsWidgetViewModelFactory {
  private final MainPageElementsWidgetViewModel_Factory delegateFactory;

  MainPageElementsWidgetViewModelFactory_Impl(MainPageElementsWidgetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainPageElementsWidgetViewModel create(MainPageWidgetType widgetType) {
    return delegateFactory.get(widgetType);
  }

  public static Provider<MainPageElementsWidgetViewModelFactory> create(
      MainPageElementsWidgetViewModel_Factory delegateFactory) {
    // Each call builds a new adapter, but the returned provider keeps handing out that one
    // instance, so callers of a single provider share it.
    return InstanceFactory.create(new MainPageElementsWidgetViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MainPageElementsWidgetViewModelFactory> createFactoryProvider(
      MainPageElementsWidgetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MainPageElementsWidgetViewModelFactory_Impl(delegateFactory));
  }
}
