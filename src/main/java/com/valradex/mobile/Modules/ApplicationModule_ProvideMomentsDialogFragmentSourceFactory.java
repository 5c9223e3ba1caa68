/*
 * Provides a MomentsDialogFragmentSource by handing a MomentsDialogFragmentSourceImpl, obtained
 * from its provider, to ApplicationModule.provideMomentsDialogFragmentSource. The static helper
 * calls that method and throws if it returns null. Consumers receive the interface type rather
 * than the implementation.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource;
import com.valradex.mobile.momentsblocks.MomentsDialogFragmentSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMomentsDialogFragmentSourceFactory implements Factory<MomentsDialogFragmentSource> {
  private final ApplicationModule module;

  /**
   * Fetched once per get; the factory holds no instance, so reuse depends on how this provider is
   * scoped.
   */
  private final Provider<MomentsDialogFragmentSourceImpl> momentsDialogFragmentSourceImplProvider;

  public ApplicationModule_ProvideMomentsDialogFragmentSourceFactory(ApplicationModule module,
      Provider<MomentsDialogFragmentSourceImpl> momentsDialogFragmentSourceImplProvider) {
    this.module = module;
    this.momentsDialogFragmentSourceImplProvider = momentsDialogFragmentSourceImplProvider;
  }

  /**
   * The provider runs before the module method, so a failure while building the implementation
   * surfaces here without the module being called.
   */
  @Override
  public MomentsDialogFragmentSource get() {
    return provideMomentsDialogFragmentSource(module, momentsDialogFragmentSourceImplProvider.get());
  }

  public static ApplicationModule_ProvideMomentsDialogFragmentSourceFactory create(
      ApplicationModule module,
      Provider<MomentsDialogFragmentSourceImpl> momentsDialogFragmentSourceImplProvider) {
    return new ApplicationModule_ProvideMomentsDialogFragmentSourceFactory(module, momentsDialogFragmentSourceImplProvider);
  }

  /**
   * Static form for callers that already hold both the module and an implementation.
   */
  public static MomentsDialogFragmentSource provideMomentsDialogFragmentSource(
      ApplicationModule instance, MomentsDialogFragmentSourceImpl momentsDialogFragmentSourceImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideMomentsDialogFragmentSource(momentsDialogFragmentSourceImpl));
  }
}
