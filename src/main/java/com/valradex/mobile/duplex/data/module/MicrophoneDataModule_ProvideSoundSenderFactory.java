/*
 * Exposes a SoundSender to the graph by handing a SoundSenderImpl from its provider to
 * MicrophoneDataModule.provideSoundSender and returning whatever the module gives back.
 */
package com.valradex.mobile.duplex.data.module;

import com.valradex.mobile.duplex.data.SoundSenderImpl;
import com.valradex.mobile.duplex.domain.SoundSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicrophoneDataModule_ProvideSoundSenderFactory implements Factory<SoundSender> {
  private final MicrophoneDataModule module;

  private final Provider<SoundSenderImpl> soundSenderProvider;

  public MicrophoneDataModule_ProvideSoundSenderFactory(MicrophoneDataModule module,
      Provider<SoundSenderImpl> soundSenderProvider) {
    this.module = module;
    this.soundSenderProvider = soundSenderProvider;
  }

  @Override
  public SoundSender get() {
    // The provider is asked for an implementation on each call, before the module sees it, so the
    // module always receives the concrete type.
    return provideSoundSender(module, soundSenderProvider.get());
  }

  public static MicrophoneDataModule_ProvideSoundSenderFactory create(
      MicrophoneDataModule module, Provider<SoundSenderImpl> soundSenderProvider) {
    return new MicrophoneDataModule_ProvideSoundSenderFactory(module, soundSenderProvider);
  }

  public static SoundSender provideSoundSender(MicrophoneDataModule instance,
      SoundSenderImpl soundSender) {
    // A null from the module method becomes a NullPointerException here instead of reaching a
    // dependant.
    return Preconditions.checkNotNullFromProvides(instance.provideSoundSender(soundSender));
  }
}
