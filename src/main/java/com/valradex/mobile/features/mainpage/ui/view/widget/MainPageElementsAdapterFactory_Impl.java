/*
 * Implements MainPageElementsAdapterFactory by forwarding every create call to a
 * MainPageElementsAdapter_Factory. That delegate supplies the injected services, while the caller
 * gives the per-use arguments. The static create methods wrap a single instance in an
 * InstanceFactory, so each get on the returned provider yields that same factory object.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget;

import com.valradex.mobile.features.mainpage.domain.MainPageElement;
import com.valradex.mobile.gui.listener.GestureListener;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MainPageElementsAdapterFactory_Impl implements MainPageElementsAdapterFactory {
  private final MainPageElementsAdapter_Factory delegateFactory;

  MainPageElementsAdapterFactory_Impl(MainPageElementsAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MainPageElementsAdapter create(GestureListener<MainPageElement> gestureListener,
      MainPageElementsController controller, int cellSize) {
    // The listener, controller and cellSize pass through unchanged; all other adapter dependencies
    // come from the delegate's providers.
    return delegateFactory.get(gestureListener, controller, cellSize);
  }

  public static Provider<MainPageElementsAdapterFactory> create(
      MainPageElementsAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new MainPageElementsAdapterFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create but returns it typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<MainPageElementsAdapterFactory> createFactoryProvider(
      MainPageElementsAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new MainPageElementsAdapterFactory_Impl(delegateFactory));
  }
}
