/*
 * Creates MicrophoneHandlerImpl instances for Dagger, drawing a SoundSender, a Logger and a
 * Context from three providers. The sound sender is requested as the interface, so the handler
 * gets whatever object the graph binds to SoundSender.
 */
package com.valradex.mobile.duplex.domain;

import android.content.Context;

import com.valradex.mobile.core.common.services.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicrophoneHandlerImpl_Factory implements Factory<MicrophoneHandlerImpl> {
  private final Provider<SoundSender> soundSenderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  public MicrophoneHandlerImpl_Factory(Provider<SoundSender> soundSenderProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider) {
    this.soundSenderProvider = soundSenderProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MicrophoneHandlerImpl get() {
    // Providers are read in constructor order (sound sender, logger, context) on every call, and
    // the handler is always newly constructed.
    return newInstance(soundSenderProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  public static MicrophoneHandlerImpl_Factory create(Provider<SoundSender> soundSenderProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider) {
    return new MicrophoneHandlerImpl_Factory(soundSenderProvider, loggerProvider, contextProvider);
  }

  // Direct path for callers holding all three dependencies; arguments must follow this order.
  public static MicrophoneHandlerImpl newInstance(SoundSender soundSender, Logger logger,
      Context context) {
    return new MicrophoneHandlerImpl(soundSender, logger, context);
  }
}
