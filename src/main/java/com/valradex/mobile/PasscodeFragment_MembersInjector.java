/*
 * Sets the passcodeMaster and googleAnalyticsReporter fields of an existing PasscodeFragment from
 * two stored providers, following Dagger's MembersInjector contract; create only forwards to the
 * constructor.
 */
package com.valradex.mobile;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.utils.PasscodeMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeFragment_MembersInjector implements MembersInjector<PasscodeFragment> {
  private final Provider<PasscodeMaster> passcodeMasterProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public PasscodeFragment_MembersInjector(Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.passcodeMasterProvider = passcodeMasterProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  public static MembersInjector<PasscodeFragment> create(
      Provider<PasscodeMaster> passcodeMasterProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new PasscodeFragment_MembersInjector(passcodeMasterProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Fetches both values in field order, passcode master first; if its provider throws,
   * googleAnalyticsReporter is left unchanged.
   */
  @Override
  public void injectMembers(PasscodeFragment instance) {
    injectPasscodeMaster(instance, passcodeMasterProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible within this package; null is stored
   * without a check.
   */
  public static void injectPasscodeMaster(PasscodeFragment instance,
      PasscodeMaster passcodeMaster) {
    instance.passcodeMaster = passcodeMaster;
  }

  /**
   * Public and static, so this one field can be set without building the injector.
   */
  public static void injectGoogleAnalyticsReporter(PasscodeFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }
}
