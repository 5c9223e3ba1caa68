/*
 * Creates FullscreenMjpegPlayer objects from six caller values plus a Logger drawn from the stored
 * Provider.
 */
package com.valradex.mobile.Fullscreen;

import androidx.appcompat.widget.AppCompatImageView;

import com.valradex.mobile.MultiPicture.VideoPlayerController;
import com.valradex.mobile.core.common.enums.RotationMode;
import com.valradex.mobile.core.common.models.RawFrame;
import com.valradex.mobile.core.common.services.Logger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class FullscreenMjpegPlayer_Factory {
  private final Provider<Logger> loggerProvider;

  public FullscreenMjpegPlayer_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * Fetches the Logger again for each player and puts it fifth, between rotationMode and scope,
   * where the FullscreenMjpegPlayer constructor expects it. For example, get(ctrl, view, 25, mode,
   * scope, ch) becomes new FullscreenMjpegPlayer(ctrl, view, 25, mode, logger, scope, ch).
   */
  public FullscreenMjpegPlayer get(VideoPlayerController videoPlayerController,
      AppCompatImageView mjpegVideoView, int fps, RotationMode rotationMode,
      CoroutineScope scope, Channel<RawFrame> channel) {
    return newInstance(videoPlayerController, mjpegVideoView, fps, rotationMode, loggerProvider.get(), scope, channel);
  }

  public static FullscreenMjpegPlayer_Factory create(Provider<Logger> loggerProvider) {
    return new FullscreenMjpegPlayer_Factory(loggerProvider);
  }

  /**
   * Direct constructor call that takes all seven values, the Logger included, with no Provider
   * lookup.
   */
  public static FullscreenMjpegPlayer newInstance(VideoPlayerController videoPlayerController,
      AppCompatImageView mjpegVideoView, int fps, RotationMode rotationMode, Logger logger,
      CoroutineScope scope, Channel<RawFrame> channel) {
    return new FullscreenMjpegPlayer(videoPlayerController, mjpegVideoView, fps, rotationMode, logger, scope, channel);
  }
}
