/*
 * Lets the graph obtain a DuplexPreferencesRepository through MicrophoneDataModule. get pulls an
 * implementation from its provider and passes it, with the stored module instance, to the static
 * provide method. That method delegates to the module and rejects a null result. A dependant of
 * the interface therefore never receives null from this path.
 */
package com.valradex.mobile.duplex.data.module;

import com.valradex.mobile.duplex.data.DuplexPreferencesRepositoryImpl;
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MicrophoneDataModule_ProvideDuplexPreferencesRepositoryFactory implements Factory<DuplexPreferencesRepository> {
  // Module instance whose provideDuplexPreferencesRepository decides which object is exposed for
  // the interface.
  private final MicrophoneDataModule module;

  private final Provider<DuplexPreferencesRepositoryImpl> duplexPreferencesRepositoryProvider;

  public MicrophoneDataModule_ProvideDuplexPreferencesRepositoryFactory(
      MicrophoneDataModule module,
      Provider<DuplexPreferencesRepositoryImpl> duplexPreferencesRepositoryProvider) {
    this.module = module;
    this.duplexPreferencesRepositoryProvider = duplexPreferencesRepositoryProvider;
  }

  @Override
  public DuplexPreferencesRepository get() {
    return provideDuplexPreferencesRepository(module, duplexPreferencesRepositoryProvider.get());
  }

  public static MicrophoneDataModule_ProvideDuplexPreferencesRepositoryFactory create(
      MicrophoneDataModule module,
      Provider<DuplexPreferencesRepositoryImpl> duplexPreferencesRepositoryProvider) {
    return new MicrophoneDataModule_ProvideDuplexPreferencesRepositoryFactory(module, duplexPreferencesRepositoryProvider);
  }

  public static DuplexPreferencesRepository provideDuplexPreferencesRepository(
      MicrophoneDataModule instance,
      DuplexPreferencesRepositoryImpl duplexPreferencesRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise the module's return value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDuplexPreferencesRepository(duplexPreferencesRepository));
  }
}
