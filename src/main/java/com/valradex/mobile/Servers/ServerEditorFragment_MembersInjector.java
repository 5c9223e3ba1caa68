/*
 * Sets the logger, dialog helper and localization service fields of a ServerEditorFragment. Each
 * dependency arrives as a Provider held in a final field. injectMembers resolves the three
 * Providers in turn and passes each value to a static setter that assigns the fragment's field
 * directly.
 */
package com.valradex.mobile.Servers;

import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerEditorFragment_MembersInjector implements MembersInjector<ServerEditorFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  public ServerEditorFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  public static MembersInjector<ServerEditorFragment> create(Provider<Logger> loggerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    return new ServerEditorFragment_MembersInjector(loggerProvider, dialogHelperProvider, localizationServiceProvider);
  }

  /**
   * Resolves the Providers in the order logger, dialog helper, localization service. If a Provider
   * fails, the fields after it are not assigned.
   */
  @Override
  public void injectMembers(ServerEditorFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  /**
   * Writes the fragment's field directly, so that field needs at least package visibility.
   */
  public static void injectLogger(ServerEditorFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDialogHelper(ServerEditorFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectLocalizationService(ServerEditorFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
