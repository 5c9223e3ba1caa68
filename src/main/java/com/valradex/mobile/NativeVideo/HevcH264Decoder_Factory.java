/*
 * Builds HevcH264Decoder objects by joining caller-supplied stream values with a Logger and a
 * GoogleAnalyticsReporter taken from injected providers. The instance method get serves the
 * adapter in HevcH264DecoderFactory_Impl, while the static newInstance builds a decoder from
 * explicit values without any providers.
 */
package com.valradex.mobile.NativeVideo;

import com.valradex.mobile.MultiPicture.VideoPlayerController;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.models.RawFrame;
import com.valradex.mobile.core.common.services.Logger;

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
public final class HevcH264Decoder_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public HevcH264Decoder_Factory(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  // Each call asks both providers again and constructs a new decoder, so whether decoders share
  // one logger or reporter depends on how those providers are bound, not on this class.
  public HevcH264Decoder get(VideoPlayerController pictureDecodeManager, String cameraId,
      Channel<RawFrame> frameChannel, CoroutineScope scope, HevcH264Decoder.Mode streamMode) {
    return newInstance(pictureDecodeManager, cameraId, frameChannel, scope, streamMode, loggerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  public static HevcH264Decoder_Factory create(Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new HevcH264Decoder_Factory(loggerProvider, googleAnalyticsReporterProvider);
  }

  // Arguments reach the HevcH264Decoder constructor in exactly this order, ending with the logger
  // and the reporter.
  public static HevcH264Decoder newInstance(VideoPlayerController pictureDecodeManager,
      String cameraId, Channel<RawFrame> frameChannel, CoroutineScope scope,
      HevcH264Decoder.Mode streamMode, Logger logger,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new HevcH264Decoder(pictureDecodeManager, cameraId, frameChannel, scope, streamMode, logger, googleAnalyticsReporter);
  }
}
