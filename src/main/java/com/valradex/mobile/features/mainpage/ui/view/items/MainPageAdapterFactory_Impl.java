/*
 * Implements MainPageAdapterFactory by passing each create call on to a MainPageAdapter_Factory,
 * which adds the injected dependencies to the values the caller supplies.
 */
package com.valradex.mobile.features.mainpage.ui.view.items;

import androidx.lifecycle.LifecycleOwner;

import com.valradex.mobile.features.mainpage.ui.view.page.MainPageAdapter;
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageAdapter_Factory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MainPageAdapterFactory_Impl implements MainPageAdapterFactory {
  private final MainPageAdapter_Factory delegateFactory;

  MainPageAdapterFactory_Impl(MainPageAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainPageAdapter create(LifecycleOwner lifecycleOwner,
      int widgetSpanCount, MainPageWidgetController widgetController,
      MainPageElementController elementController) {
    // The four caller values pass through unchanged, and each call builds a new adapter.
    return delegateFactory.get(lifecycleOwner, widgetSpanCount, widgetController, elementController);
  }

  public static Provider<MainPageAdapterFactory> create(MainPageAdapter_Factory delegateFactory) {
    // Both provider methods wrap a single instance in Dagger's InstanceFactory, so every get
    // returns that same factory object.
    return InstanceFactory.create(new MainPageAdapterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MainPageAdapterFactory> createFactoryProvider(
      MainPageAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new MainPageAdapterFactory_Impl(delegateFactory));
  }
}
