/*
 * Sets nine dependencies on an ArchiveFragmentsPanel through field injection rather than its
 * constructor. The providers are captured once, in the constructor or through create.
 * injectMembers then resolves each provider and calls the matching static inject method, which
 * writes one field of the instance. The static inject methods can also be called on their own to
 * set a single field, for example from a test. Because the fields are assigned directly from this
 * class, they must be visible within the package; making them private would break compilation
 * here.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import features.calendar.data.ArchiveDaysProvider;
import features.calendar.domain.CalendarDialogProvider;

import javax.inject.Provider;

public final class ArchiveFragmentsPanel_MembersInjector implements MembersInjector<ArchiveFragmentsPanel> {
  /**
   * Each provider is resolved only when injectMembers runs, not when this injector is built.
   */
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TimelineExportManagerFactory> timelineExportManagerFactoryProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<TimelinePanelAdapterFactory> timelinePanelAdapterFactoryProvider;

  private final Provider<CalendarDialogProvider> calendarDialogProvider;

  private final Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider;

  public ArchiveFragmentsPanel_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<TimelineExportManagerFactory> timelineExportManagerFactoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<TimelinePanelAdapterFactory> timelinePanelAdapterFactoryProvider,
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.loggerProvider = loggerProvider;
    this.timelineExportManagerFactoryProvider = timelineExportManagerFactoryProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.timelinePanelAdapterFactoryProvider = timelinePanelAdapterFactoryProvider;
    this.calendarDialogProvider = calendarDialogProvider;
    this.archiveDaysProviderFactoryProvider = archiveDaysProviderFactoryProvider;
  }

  /**
   * Static construction path; it takes the providers in the same order as the constructor and
   * stores them unchanged.
   */
  public static MembersInjector<ArchiveFragmentsPanel> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<TimelineExportManagerFactory> timelineExportManagerFactoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<TimelinePanelAdapterFactory> timelinePanelAdapterFactoryProvider,
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    return new ArchiveFragmentsPanel_MembersInjector(dialogHelperProvider, connectionServerManagerProvider, loggerProvider, timelineExportManagerFactoryProvider, dateTimeFormatHelperProvider, googleAnalyticsReporterProvider, timelinePanelAdapterFactoryProvider, calendarDialogProvider, archiveDaysProviderFactoryProvider);
  }

  /**
   * Must run before the panel uses any of these fields, because until then they hold their default
   * null.
   */
  @Override
  public void injectMembers(ArchiveFragmentsPanel instance) {
    // Fields are set in declaration order and each provider is queried once per call, so injecting
    // the same panel twice replaces every field with newly resolved objects.
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectTimelineExportManagerFactory(instance, timelineExportManagerFactoryProvider.get());
    injectDateTimeFormatHelper(instance, dateTimeFormatHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectTimelinePanelAdapterFactory(instance, timelinePanelAdapterFactoryProvider.get());
    injectCalendarDialogProvider(instance, calendarDialogProvider.get());
    injectArchiveDaysProviderFactory(instance, archiveDaysProviderFactoryProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so a null argument leaves the field null.
   */
  public static void injectDialogHelper(ArchiveFragmentsPanel instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Like the other inject methods, this overwrites any value the field already held.
   */
  public static void injectConnectionServerManager(ArchiveFragmentsPanel instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectLogger(ArchiveFragmentsPanel instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectTimelineExportManagerFactory(ArchiveFragmentsPanel instance,
      TimelineExportManagerFactory timelineExportManagerFactory) {
    instance.timelineExportManagerFactory = timelineExportManagerFactory;
  }

  public static void injectDateTimeFormatHelper(ArchiveFragmentsPanel instance,
      DateTimeFormatHelper dateTimeFormatHelper) {
    instance.dateTimeFormatHelper = dateTimeFormatHelper;
  }

  public static void injectGoogleAnalyticsReporter(ArchiveFragmentsPanel instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectTimelinePanelAdapterFactory(ArchiveFragmentsPanel instance,
      TimelinePanelAdapterFactory timelinePanelAdapterFactory) {
    instance.timelinePanelAdapterFactory = timelinePanelAdapterFactory;
  }

  /**
   * The field receiving this value is named calendarDialogProvider, the same as the provider field
   * in this injector, but it holds the resolved CalendarDialogProvider, not a javax Provider.
   */
  public static void injectCalendarDialogProvider(ArchiveFragmentsPanel instance,
      CalendarDialogProvider calendarDialogProvider) {
    instance.calendarDialogProvider = calendarDialogProvider;
  }

  /**
   * The field receives the resolved ArchiveDaysProvider.Factory object, not a provider of it.
   */
  public static void injectArchiveDaysProviderFactory(ArchiveFragmentsPanel instance,
      ArchiveDaysProvider.Factory archiveDaysProviderFactory) {
    instance.archiveDaysProviderFactory = archiveDaysProviderFactory;
  }
}
