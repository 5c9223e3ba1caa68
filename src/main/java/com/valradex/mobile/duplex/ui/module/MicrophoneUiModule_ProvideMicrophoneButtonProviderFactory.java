/*
 * Turns a MicrophoneButtonProviderImpl into the MicrophoneButtonProvider interface type by handing
 * it to MicrophoneUiModule. get() first pulls the concrete object from its provider, then passes
 * it to the static provideMicrophoneButtonProvider, which calls the module method and rejects a
 * null result.
 */
package com.valradex.mobile.duplex.ui.module;

import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider;
import com.valradex.mobile.duplex.ui.MicrophoneButtonProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MicrophoneUiModule_ProvideMicrophoneButtonProviderFactory implements Factory<MicrophoneButtonProvider> {
  private final MicrophoneUiModule module;

  private final Provider<MicrophoneButtonProviderImpl> microphoneButtonProvider;

  public MicrophoneUiModule_ProvideMicrophoneButtonProviderFactory(MicrophoneUiModule module,
      Provider<MicrophoneButtonProviderImpl> microphoneButtonProvider) {
    this.module = module;
    this.microphoneButtonProvider = microphoneButtonProvider;
  }

  @Override
  public MicrophoneButtonProvider get() {
    // Nothing is cached here: every call asks the provider again and reruns the module method.
    return provideMicrophoneButtonProvider(module, microphoneButtonProvider.get());
  }

  public static MicrophoneUiModule_ProvideMicrophoneButtonProviderFactory create(
      MicrophoneUiModule module,
      Provider<MicrophoneButtonProviderImpl> microphoneButtonProvider) {
    return new MicrophoneUiModule_ProvideMicrophoneButtonProviderFactory(module, microphoneButtonProvider);
  }

  public static MicrophoneButtonProvider provideMicrophoneButtonProvider(MicrophoneUiModule instance,
      MicrophoneButtonProviderImpl microphoneButtonProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMicrophoneButtonProvider(microphoneButtonProvider));
  }
}
