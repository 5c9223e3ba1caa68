/*
 * Lets the graph obtain a MicrophoneHandler. get fetches a MicrophoneHandlerImpl from its provider
 * and passes it, with the stored module, to provideMicrophoneHandler. That method defers to
 * MicrophoneDomainModule and refuses a null result.
 */
package com.valradex.mobile.duplex.domain.module;

import com.valradex.mobile.duplex.domain.MicrophoneHandler;
import com.valradex.mobile.duplex.domain.MicrophoneHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicrophoneDomainModule_ProvideMicrophoneHandlerFactory implements Factory<MicrophoneHandler> {
  // Held so every get call goes through the same module instance this factory was created with.
  private final MicrophoneDomainModule module;

  private final Provider<MicrophoneHandlerImpl> microphoneHandlerProvider;

  public MicrophoneDomainModule_ProvideMicrophoneHandlerFactory(MicrophoneDomainModule module,
      Provider<MicrophoneHandlerImpl> microphoneHandlerProvider) {
    this.module = module;
    this.microphoneHandlerProvider = microphoneHandlerProvider;
  }

  @Override
  public MicrophoneHandler get() {
    return provideMicrophoneHandler(module, microphoneHandlerProvider.get());
  }

  public static MicrophoneDomainModule_ProvideMicrophoneHandlerFactory create(
      MicrophoneDomainModule module,
      Provider<MicrophoneHandlerImpl> microphoneHandlerProvider) {
    return new MicrophoneDomainModule_ProvideMicrophoneHandlerFactory(module, microphoneHandlerProvider);
  }

  public static MicrophoneHandler provideMicrophoneHandler(MicrophoneDomainModule instance,
      MicrophoneHandlerImpl microphoneHandler) {
    // checkNotNullFromProvides lets a non-null handler through as it is and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideMicrophoneHandler(microphoneHandler));
  }
}
