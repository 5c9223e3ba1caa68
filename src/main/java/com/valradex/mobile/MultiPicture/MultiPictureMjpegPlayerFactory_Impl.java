/*
 * Implements MultiPictureMjpegPlayerFactory by forwarding create calls to a
 * MultiPictureMjpegPlayer_Factory, which adds the logger to the caller's values. The static
 * methods wrap a single impl instance in a provider.
 */
package com.valradex.mobile.MultiPicture;

import androidx.appcompat.widget.AppCompatImageView;

import com.valradex.mobile.core.common.enums.RotationMode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MultiPictureMjpegPlayerFactory_Impl implements MultiPictureMjpegPlayerFactory {
  private final MultiPictureMjpegPlayer_Factory delegateFactory;

  MultiPictureMjpegPlayerFactory_Impl(MultiPictureMjpegPlayer_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultiPictureMjpegPlayer create(MultiPictureVideoPlayerController videoPlayerController,
      AppCompatImageView imageView, int id, RotationMode orientation,
      CoroutineScope lifecycleScope) {
    // Passes all five arguments straight through in order. The id and orientation are not checked
    // here, so any int reaches the player unchanged.
    return delegateFactory.get(videoPlayerController, imageView, id, orientation, lifecycleScope);
  }

  public static Provider<MultiPictureMjpegPlayerFactory> create(
      MultiPictureMjpegPlayer_Factory delegateFactory) {
    return InstanceFactory.create(new MultiPictureMjpegPlayerFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's internal Provider; each call builds a separate impl.
   */
  public static dagger.internal.Provider<MultiPictureMjpegPlayerFactory> createFactoryProvider(
      MultiPictureMjpegPlayer_Factory delegateFactory) {
    return InstanceFactory.create(new MultiPictureMjpegPlayerFactory_Impl(delegateFactory));
  }
}
