/*
 * Adapts FullscreenMjpegPlayer_Factory to the FullscreenMjpegPlayerFactory interface. A caller
 * supplies only the controller, image view, frame rate, rotation, scope and frame Channel.
 */
package com.valradex.mobile.Fullscreen;

import androidx.appcompat.widget.AppCompatImageView;

import com.valradex.mobile.MultiPicture.VideoPlayerController;
import com.valradex.mobile.core.common.enums.RotationMode;
import com.valradex.mobile.core.common.models.RawFrame;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class FullscreenMjpegPlayerFactory_Impl implements FullscreenMjpegPlayerFactory {
  private final FullscreenMjpegPlayer_Factory delegateFactory;

  FullscreenMjpegPlayerFactory_Impl(FullscreenMjpegPlayer_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes the six values straight through. fps is not range-checked here, so a zero or negative
   * rate reaches the player as given.
   */
  @Override
  public FullscreenMjpegPlayer create(VideoPlayerController videoPlayerController,
      AppCompatImageView mjpegVideoView, int fps, RotationMode rotationMode,
      CoroutineScope scope, Channel<RawFrame> channel) {
    return delegateFactory.get(videoPlayerController, mjpegVideoView, fps, rotationMode, scope, channel);
  }

  /**
   * Each call wraps a new adapter in an InstanceFactory, which then returns that one adapter every
   * time. createFactoryProvider does the same under the dagger.internal.Provider type.
   */
  public static Provider<FullscreenMjpegPlayerFactory> create(
      FullscreenMjpegPlayer_Factory delegateFactory) {
    return InstanceFactory.create(new FullscreenMjpegPlayerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FullscreenMjpegPlayerFactory> createFactoryProvider(
      FullscreenMjpegPlayer_Factory delegateFactory) {
    return InstanceFactory.create(new FullscreenMjpegPlayerFactory_Impl(delegateFactory));
  }
}
