/*
 * Turns the MultiPictureAdapterFactory interface into a working factory by forwarding every create
 * call to a MultiPictureAdapter_Factory. The caller supplies the per-screen values, and the
 * delegate adds the injected services.
 */
package com.valradex.mobile.MultiPicture;

import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.gui.listener.GestureListener;
import com.valradex.mobile.multipicture.domain.Multipicture;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MultiPictureAdapterFactory_Impl implements MultiPictureAdapterFactory {
  private final MultiPictureAdapter_Factory delegateFactory;

  MultiPictureAdapterFactory_Impl(MultiPictureAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultiPictureAdapter create(CoroutineScope lifecycleScope, Multipicture multipicture,
      List<Camera> listOfCameras, int currentSelectedResolution, int currentFpsIndex,
      MultiPicturePlayerController playerController,
      GestureListener<Integer> positionChangeListener) {
    // Arguments pass through unchanged and in the same order; for example, a resolution of 2 and
    // an fps index of 0 reach the adapter as 2 and 0.
    return delegateFactory.get(lifecycleScope, multipicture, listOfCameras, currentSelectedResolution, currentFpsIndex, playerController, positionChangeListener);
  }

  public static Provider<MultiPictureAdapterFactory> create(
      MultiPictureAdapter_Factory delegateFactory) {
    // Wraps one new impl in a provider that returns that same object on every get().
    // createFactoryProvider does the same but is typed as Dagger's internal Provider.
    return InstanceFactory.create(new MultiPictureAdapterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MultiPictureAdapterFactory> createFactoryProvider(
      MultiPictureAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new MultiPictureAdapterFactory_Impl(delegateFactory));
  }
}
