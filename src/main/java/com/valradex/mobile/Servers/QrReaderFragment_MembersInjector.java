/*
 * Fills the four service fields of a QrReaderFragment for Dagger. The constructor or create stores
 * one Provider per dependency. injectMembers asks each Provider for a value and passes it to the
 * matching static setter, which assigns the fragment's field directly. Nothing is cached, so every
 * injectMembers call pulls values from the Providers again. The static setters can also be called
 * on their own with values already in hand.
 */
package com.valradex.mobile.Servers;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field holds a Provider, not a resolved value, so no dependency is created until
 * injectMembers runs.
 */
public final class QrReaderFragment_MembersInjector implements MembersInjector<QrReaderFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public QrReaderFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<QrReaderFragment> create(Provider<Logger> loggerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new QrReaderFragment_MembersInjector(loggerProvider, localizationServiceProvider, googleAnalyticsReporterProvider, dialogHelperProvider);
  }

  /**
   * Sets the fields in a fixed order: logger, localization service, analytics reporter, dialog
   * helper. If a Provider throws, the fields after it keep whatever they held before.
   */
  @Override
  public void injectMembers(QrReaderFragment instance) {
    injectLogger(instance, loggerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's logger field must not be private and must be
   * reachable from this package.
   */
  public static void injectLogger(QrReaderFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocalizationService(QrReaderFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectGoogleAnalyticsReporter(QrReaderFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  /**
   * Overwrites the field unconditionally; a null argument is stored as it is.
   */
  public static void injectDialogHelper(QrReaderFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
