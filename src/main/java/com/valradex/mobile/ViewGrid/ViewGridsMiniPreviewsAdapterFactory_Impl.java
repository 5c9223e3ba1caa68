/*
 * Adapts the adapter factory to the ViewGridsMiniPreviewsAdapterFactory interface. create forwards
 * the four caller-supplied arguments to ViewGridsMiniPreviewsAdapter_Factory.get, which adds the
 * injected dependencies. The static methods wrap a single instance in an InstanceFactory, so every
 * request for the factory returns that same object.
 */
package com.valradex.mobile.ViewGrid;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ViewGridsMiniPreviewsAdapterFactory_Impl implements ViewGridsMiniPreviewsAdapterFactory {
  private final ViewGridsMiniPreviewsAdapter_Factory delegateFactory;

  ViewGridsMiniPreviewsAdapterFactory_Impl(ViewGridsMiniPreviewsAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ViewGridsMiniPreviewsAdapter create(CoroutineScope scope,
      List<ViewGridElement> viewGridElements, ViewGridsMode mode,
      ViewGridsItemsListener listener) {
    // The arguments pass through unchanged; the delegate fetches the context and services from its
    // providers on each call.
    return delegateFactory.get(scope, viewGridElements, mode, listener);
  }

  public static Provider<ViewGridsMiniPreviewsAdapterFactory> create(
      ViewGridsMiniPreviewsAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new ViewGridsMiniPreviewsAdapterFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider for callers that expect that type.
   */
  public static dagger.internal.Provider<ViewGridsMiniPreviewsAdapterFactory> createFactoryProvider(
      ViewGridsMiniPreviewsAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new ViewGridsMiniPreviewsAdapterFactory_Impl(delegateFactory));
  }
}
