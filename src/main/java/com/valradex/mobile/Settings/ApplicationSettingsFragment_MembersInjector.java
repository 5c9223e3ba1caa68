/*
 * Fills the injectable fields of an ApplicationSettingsFragment that already exists instead of
 * constructing one. injectMembers resolves each of its four providers once, in the order
 * rebranding, dialog helper, theme utils, localization service. It assigns each value through a
 * static inject method that writes the fragment's field directly. The static methods can also be
 * called alone to set a single field, which requires those fields to be reachable from this
 * package.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.utils.ThemeUtils;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationSettingsFragment_MembersInjector implements MembersInjector<ApplicationSettingsFragment> {
  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ThemeUtils> themeUtilsProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Keeps the providers unresolved; each has a distinct type, so a misordered call does not
   * compile.
   */
  public ApplicationSettingsFragment_MembersInjector(Provider<IRebranding> rebrandingProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<ThemeUtils> themeUtilsProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.rebrandingProvider = rebrandingProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.themeUtilsProvider = themeUtilsProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<ApplicationSettingsFragment> create(
      Provider<IRebranding> rebrandingProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<ThemeUtils> themeUtilsProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new ApplicationSettingsFragment_MembersInjector(rebrandingProvider, dialogHelperProvider, themeUtilsProvider, localizationServiceProvider);
  }

  /**
   * Overwrites whatever the fields already hold. If a provider throws partway through, the fields
   * assigned before it stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(ApplicationSettingsFragment instance) {
    injectRebranding(instance, rebrandingProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectThemeUtils(instance, themeUtilsProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  /**
   * A plain assignment with no null check, so a null argument is stored as is; the three setters
   * below work the same way.
   */
  public static void injectRebranding(ApplicationSettingsFragment instance,
      IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectDialogHelper(ApplicationSettingsFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectThemeUtils(ApplicationSettingsFragment instance, ThemeUtils themeUtils) {
    instance.themeUtils = themeUtils;
  }

  public static void injectLocalizationService(ApplicationSettingsFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
