/*
 * Supplies a DialogHelper through ApplicationModule.provideDialogHelper. get fetches an
 * ImmersiveModeManager and then a LocalizationService from their providers and passes both, with
 * the held module, to the static helper, which rejects a null result. The module method is called
 * again on every get.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDialogHelperFactory implements Factory<DialogHelper> {
  private final ApplicationModule module;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public ApplicationModule_ProvideDialogHelperFactory(ApplicationModule module,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.module = module;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  @Override
  public DialogHelper get() {
    return provideDialogHelper(module, immersiveModeManagerProvider.get(), localizationServiceProvider.get());
  }

  /**
   * Only stores its arguments; the providers are not called until get.
   */
  public static ApplicationModule_ProvideDialogHelperFactory create(ApplicationModule module,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new ApplicationModule_ProvideDialogHelperFactory(module, immersiveModeManagerProvider, localizationServiceProvider);
  }

  public static DialogHelper provideDialogHelper(ApplicationModule instance,
      ImmersiveModeManager immersiveModeManager, LocalizationService localizationService) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogHelper(immersiveModeManager, localizationService));
  }
}
