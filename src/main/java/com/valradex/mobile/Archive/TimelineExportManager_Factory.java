/*
 * Builds TimelineExportManager objects that mix caller-supplied arguments with dependencies drawn
 * from eight providers. get receives the UI binding, controllers, camera, context and state
 * manager from its caller. It takes the date formatter, logger, export manager, connection
 * manager, analytics reporter and localization service from providers, then constructs the object
 * through newInstance. Afterwards it sets two more fields, the calendar dialog provider and the
 * archive-days factory, through TimelineExportManager_MembersInjector. It implements no provider
 * interface, since get needs arguments only the caller has; TimelineExportManagerFactory_Impl
 * adapts it to one.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import com.valradex.mobile.Fullscreen.FullScreenController;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.databinding.ArchivePanelLayoutBinding;

import features.calendar.data.ArchiveDaysProvider;
import features.calendar.domain.CalendarDialogProvider;

import javax.inject.Provider;

public final class TimelineExportManager_Factory {
  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Its value is not a constructor argument; get assigns it to the instance after construction.
   */
  private final Provider<CalendarDialogProvider> calendarDialogProvider;

  /**
   * Like calendarDialogProvider, this feeds a field that is set after construction, not passed to
   * the constructor.
   */
  private final Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider;

  public TimelineExportManager_Factory(Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<Logger> loggerProvider, Provider<ExportManager> exportManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.loggerProvider = loggerProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.calendarDialogProvider = calendarDialogProvider;
    this.archiveDaysProviderFactoryProvider = archiveDaysProviderFactoryProvider;
  }

  /**
   * Takes guiContext fifth, before fullScreenController. TimelineExportManagerFactory_Impl
   * reorders its own create arguments to match.
   */
  public TimelineExportManager get(ArchivePanelLayoutBinding binding,
      ITimelineController timelineController, Camera camera,
      IArchivePlayerController playerController, Context guiContext,
      FullScreenController fullScreenController,
      ArchiveCurrentStateManager archiveCurrentStateManager) {
    // Caller values and provider values are interleaved to match the constructor.
    // dateTimeFormatHelper goes third, between timelineController and camera, and the five
    // remaining provided services follow archiveCurrentStateManager. Each provider is queried once
    // per get.
    TimelineExportManager instance = newInstance(binding, timelineController, dateTimeFormatHelperProvider.get(), camera, playerController, guiContext, fullScreenController, archiveCurrentStateManager, loggerProvider.get(), exportManagerProvider.get(), connectionServerManagerProvider.get(), googleAnalyticsReporterProvider.get(), localizationServiceProvider.get());
    // The constructor has already returned here, so nothing it runs can see the values injected on
    // these two lines. Both fields are set before the instance is returned, so callers of get
    // receive them filled.
    TimelineExportManager_MembersInjector.injectCalendarDialogProvider(instance, calendarDialogProvider.get());
    TimelineExportManager_MembersInjector.injectArchiveDaysProviderFactory(instance, archiveDaysProviderFactoryProvider.get());
    return instance;
  }

  public static TimelineExportManager_Factory create(
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider, Provider<Logger> loggerProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<CalendarDialogProvider> calendarDialogProvider,
      Provider<ArchiveDaysProvider.Factory> archiveDaysProviderFactoryProvider) {
    return new TimelineExportManager_Factory(dateTimeFormatHelperProvider, loggerProvider, exportManagerProvider, connectionServerManagerProvider, googleAnalyticsReporterProvider, localizationServiceProvider, calendarDialogProvider, archiveDaysProviderFactoryProvider);
  }

  /**
   * Only constructs the object. Unlike get, it does not set calendarDialogProvider or
   * archiveDaysProviderFactory, so a caller using it directly has to inject those two fields
   * itself.
   */
  public static TimelineExportManager newInstance(ArchivePanelLayoutBinding binding,
      ITimelineController timelineController, DateTimeFormatHelper dateTimeFormatHelper, Camera camera,
      IArchivePlayerController playerController, Context guiContext,
      FullScreenController fullScreenController,
      ArchiveCurrentStateManager archiveCurrentStateManager, Logger logger,
      ExportManager exportManager, ConnectionServerManager connectionServerManager,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      LocalizationService localizationService) {
    return new TimelineExportManager(binding, timelineController, dateTimeFormatHelper, camera, playerController, guiContext, fullScreenController, archiveCurrentStateManager, logger, exportManager, connectionServerManager, googleAnalyticsReporter, localizationService);
  }
}
