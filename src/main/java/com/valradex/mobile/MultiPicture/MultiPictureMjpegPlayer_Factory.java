/*
 * Creates MultiPictureMjpegPlayer objects from five caller-supplied values plus a logger taken
 * from the stored provider on each get call. newInstance performs the constructor call and can be
 * used directly with an explicit logger.
 */
package com.valradex.mobile.MultiPicture;

import androidx.appcompat.widget.AppCompatImageView;

import com.valradex.mobile.core.common.enums.RotationMode;
import com.valradex.mobile.core.common.services.Logger;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MultiPictureMjpegPlayer_Factory {
  private final Provider<Logger> loggerProvider;

  public MultiPictureMjpegPlayer_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public MultiPictureMjpegPlayer get(MultiPictureVideoPlayerController videoPlayerController,
      AppCompatImageView imageView, int id, RotationMode orientation,
      CoroutineScope lifecycleScope) {
    // The logger is resolved on each call and appended last, matching the player constructor's
    // final parameter.
    return newInstance(videoPlayerController, imageView, id, orientation, lifecycleScope, loggerProvider.get());
  }

  public static MultiPictureMjpegPlayer_Factory create(Provider<Logger> loggerProvider) {
    return new MultiPictureMjpegPlayer_Factory(loggerProvider);
  }

  public static MultiPictureMjpegPlayer newInstance(
      MultiPictureVideoPlayerController videoPlayerController, AppCompatImageView imageView,
      int id, RotationMode orientation, CoroutineScope lifecycleScope, Logger logger) {
    // Each call yields a new player; no instance is cached.
    return new MultiPictureMjpegPlayer(videoPlayerController, imageView, id, orientation, lifecycleScope, logger);
  }
}
