/*
 * Supplies the MomentsBlockViewProvider binding for Dagger. Each get() asks the stored provider
 * for a MomentsBlockViewProviderImpl and passes it, with the fixed module instance, to the static
 * helper. The helper calls the module's provide method and rejects a null result.
 */
package com.valradex.mobile.features.moments.ui.module;

import com.valradex.mobile.features.moments.domain.ui.MomentsBlockViewProvider;
import com.valradex.mobile.features.moments.ui.panel.view.MomentsBlockViewProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentsUiModule_ProvideMomentsBlockViewProvider$ui_releaseFactory implements Factory<MomentsBlockViewProvider> {
  /**
   * The module instance is fixed at construction, so every get() goes through the same module
   * object.
   */
  private final MomentsUiModule module;

  private final Provider<MomentsBlockViewProviderImpl> momentsBlockViewProvider;

  public MomentsUiModule_ProvideMomentsBlockViewProvider$ui_releaseFactory(
      MomentsUiModule module,
      Provider<MomentsBlockViewProviderImpl> momentsBlockViewProvider) {
    this.module = module;
    this.momentsBlockViewProvider = momentsBlockViewProvider;
  }

  @Override
  public MomentsBlockViewProvider get() {
    return provideMomentsBlockViewProvider$ui_release(module, momentsBlockViewProvider.get());
  }

  public static MomentsUiModule_ProvideMomentsBlockViewProvider$ui_releaseFactory create(
      MomentsUiModule module,
      Provider<MomentsBlockViewProviderImpl> momentsBlockViewProvider) {
    return new MomentsUiModule_ProvideMomentsBlockViewProvider$ui_releaseFactory(module, momentsBlockViewProvider);
  }

  public static MomentsBlockViewProvider provideMomentsBlockViewProvider$ui_release(
      MomentsUiModule instance, MomentsBlockViewProviderImpl momentsBlockViewProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMomentsBlockViewProvider$ui_release(momentsBlockViewProvider));
  }
}
