/*
 * Adapts the HevcH264DecoderFactory interface onto HevcH264Decoder_Factory, so callers pass only
 * per-stream values and the delegate adds the logger and analytics reporter. Both static methods
 * wrap one adapter in an InstanceFactory, so every lookup through that provider returns the same
 * adapter object.
 */
package com.valradex.mobile.NativeVideo;

import com.valradex.mobile.MultiPicture.VideoPlayerController;
import com.valradex.mobile.core.common.models.RawFrame;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HevcH264DecoderFactory_Impl implements HevcH264DecoderFactory {
  private final HevcH264Decoder_Factory delegateFactory;

  HevcH264DecoderFactory_Impl(HevcH264Decoder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The interface takes streamMode before scope, but the delegate expects scope first. This call
  // swaps them, so keep the mapping right when either signature changes.
  @Override
  public HevcH264Decoder create(VideoPlayerController pictureDecodeManager, String cameraId,
      Channel<RawFrame> frameChannel, HevcH264Decoder.Mode streamMode, CoroutineScope scope) {
    return delegateFactory.get(pictureDecodeManager, cameraId, frameChannel, scope, streamMode);
  }

  public static Provider<HevcH264DecoderFactory> create(
      HevcH264Decoder_Factory delegateFactory) {
    return InstanceFactory.create(new HevcH264DecoderFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HevcH264DecoderFactory> createFactoryProvider(
      HevcH264Decoder_Factory delegateFactory) {
    return InstanceFactory.create(new HevcH264DecoderFactory_Impl(delegateFactory));
  }
}
