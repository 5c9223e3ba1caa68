/*
 * Adapts FullscreenMediator_Factory to the FullscreenMediatorFactory interface. Callers pass only
 * per-screen values, and the delegate adds services it resolves from Providers.
 */
package com.valradex.mobile.Fullscreen;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.features.events.ui.EventsPanel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FullscreenMediatorFactory_Impl implements FullscreenMediatorFactory {
  private final FullscreenMediator_Factory delegateFactory;

  FullscreenMediatorFactory_Impl(FullscreenMediator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards all six arguments unchanged and in order. The delegate fetches the export,
   * localization and logging services on each call, so every mediator gets its own lookup.
   */
  @Override
  public FullscreenMediator create(Context guiContext, Camera camera,
      FullScreenController fullScreenController, FullscreenViewModel fullscreenViewModel,
      EventsPanel eventsPanel, LifecycleOwner lifecycleOwner) {
    return delegateFactory.get(guiContext, camera, fullScreenController, fullscreenViewModel, eventsPanel, lifecycleOwner);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, whose get() keeps returning that same adapter.
   * createFactoryProvider below builds an identical wrapper typed as dagger.internal.Provider.
   */
  public static Provider<FullscreenMediatorFactory> create(
      FullscreenMediator_Factory delegateFactory) {
    return InstanceFactory.create(new FullscreenMediatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FullscreenMediatorFactory> createFactoryProvider(
      FullscreenMediator_Factory delegateFactory) {
    return InstanceFactory.create(new FullscreenMediatorFactory_Impl(delegateFactory));
  }
}
