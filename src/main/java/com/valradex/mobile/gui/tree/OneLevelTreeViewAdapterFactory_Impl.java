/*
 * Implements the OneLevelTreeViewAdapterFactory interface by passing each create call on to an
 * OneLevelTreeViewAdapter_Factory, which adds the injected services to the four caller-supplied
 * arguments. The two static methods wrap one such instance in an InstanceFactory so that Dagger
 * can hand it out as a Provider.
 */
package com.valradex.mobile.gui.tree;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OneLevelTreeViewAdapterFactory_Impl implements OneLevelTreeViewAdapterFactory {
  private final OneLevelTreeViewAdapter_Factory delegateFactory;

  OneLevelTreeViewAdapterFactory_Impl(OneLevelTreeViewAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OneLevelTreeViewAdapter create(boolean expandAllInOneLevel, CheckableTreeNodeVm vm,
      TreeViewMode mode, boolean showFolders) {
    // Arguments are forwarded in the same order, and the delegate resolves its other dependencies
    // anew on every call.
    return delegateFactory.get(expandAllInOneLevel, vm, mode, showFolders);
  }

  public static Provider<OneLevelTreeViewAdapterFactory> create(
      OneLevelTreeViewAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new OneLevelTreeViewAdapterFactory_Impl(delegateFactory));
  }

  /**
   * Wraps the instance the same way as create, but returns the dagger.internal.Provider type for
   * callers that need that type.
   */
  public static dagger.internal.Provider<OneLevelTreeViewAdapterFactory> createFactoryProvider(
      OneLevelTreeViewAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new OneLevelTreeViewAdapterFactory_Impl(delegateFactory));
  }
}
