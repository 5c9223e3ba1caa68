/*
 * Assigns a passcode master, a dialog helper and an analytics reporter to a SecurityFragment that
 * already exists. injectMembers resolves the three providers in that order and writes each value
 * through its static setter, which assigns the field directly. create returns a new injector over
 * the given providers.
 */
package com.valradex.mobile.Settings;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.utils.PasscodeMaster;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityFragment_MembersInjector implements MembersInjector<SecurityFragment> {
  private final Provider<PasscodeMaster> passcodeMasterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public SecurityFragment_MembersInjector(Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.passcodeMasterProvider = passcodeMasterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<SecurityFragment> create(
      Provider<PasscodeMaster> passcodeMasterProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new SecurityFragment_MembersInjector(passcodeMasterProvider, dialogHelperProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Each call resolves all three providers again and overwrites the fields. If one provider
   * throws, the fields assigned before it remain set.
   */
  @Override
  public void injectMembers(SecurityFragment instance) {
    injectPasscodeMaster(instance, passcodeMasterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * No null check is made, so whatever is passed, including null, becomes the fragment's
   * passcodeMaster.
   */
  public static void injectPasscodeMaster(SecurityFragment instance,
      PasscodeMaster passcodeMaster) {
    instance.passcodeMaster = passcodeMaster;
  }

  public static void injectDialogHelper(SecurityFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(SecurityFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
