/*
 * Supplies DialogHelper instances by reading a LocalizationService and an ImmersiveModeManager
 * from their Providers and passing both to the helper's constructor. The factory keeps no state
 * beyond the two Providers.
 */
package com.valradex.mobile.gui.dialog;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogHelper_Factory implements Factory<DialogHelper> {
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  public DialogHelper_Factory(Provider<LocalizationService> localizationServiceProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
  }

  /**
   * Each call builds a new DialogHelper. Because this class is also a Provider of DialogHelper, it
   * can feed the dialog fragment injectors that take one.
   */
  @Override
  public DialogHelper get() {
    // The localization Provider is queried before the immersive-mode Provider. A throw from either
    // leaves no helper built.
    return newInstance(localizationServiceProvider.get(), immersiveModeManagerProvider.get());
  }

  public static DialogHelper_Factory create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider) {
    return new DialogHelper_Factory(localizationServiceProvider, immersiveModeManagerProvider);
  }

  /**
   * Builds a helper from ready objects, with no null checks.
   */
  public static DialogHelper newInstance(LocalizationService localizationService,
      ImmersiveModeManager immersiveModeManager) {
    return new DialogHelper(localizationService, immersiveModeManager);
  }
}
