/*
 * Builds ArchiveExportCallback objects from caller-supplied export values plus five injected
 * dependencies. get resolves each dependency from its Provider at call time and passes everything
 * to newInstance, which calls the constructor directly. create is only a static way to build this
 * factory, and ArchiveExportCallbackFactory_Impl reaches get through it. The constructor's
 * parameter order interleaves runtime and injected values, so it differs from the order of get's
 * parameters.
 */
package com.valradex.mobile.Archive;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;

import javax.inject.Provider;

public final class ArchiveExportCallback_Factory {
  /**
   * The providers are stored unresolved, so whether each get receives a fresh or a shared object
   * depends on how these providers were built, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<ExportManager> exportManagerProvider;

  public ArchiveExportCallback_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ExportManager> exportManagerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.exportManagerProvider = exportManagerProvider;
  }

  public ArchiveExportCallback get(ArchiveExportProgressCallback exportProgressCallback,
      Uri uriSavedVideo, ContentValues valuesVideos, String fileName) {
    // Java evaluates the arguments left to right, so the providers are queried once per call in
    // this order: context, logger, localization service, analytics reporter, export manager. Two
    // calls to get can therefore receive different dependency objects if the providers are
    // unscoped.
    return newInstance(exportProgressCallback, contextProvider.get(), uriSavedVideo, valuesVideos, loggerProvider.get(), fileName, localizationServiceProvider.get(), googleAnalyticsReporterProvider.get(), exportManagerProvider.get());
  }

  public static ArchiveExportCallback_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<ExportManager> exportManagerProvider) {
    // Builds a new factory each time; the providers are kept as given, with no null check here.
    return new ArchiveExportCallback_Factory(contextProvider, loggerProvider, localizationServiceProvider, googleAnalyticsReporterProvider, exportManagerProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold every dependency. The parameter
   * order mirrors the ArchiveExportCallback constructor, for example fileName comes after logger
   * and before localizationService.
   */
  public static ArchiveExportCallback newInstance(ArchiveExportProgressCallback exportProgressCallback,
      Context context, Uri uriSavedVideo, ContentValues valuesVideos, Logger logger,
      String fileName, LocalizationService localizationService,
      GoogleAnalyticsReporter googleAnalyticsReporter, ExportManager exportManager) {
    return new ArchiveExportCallback(exportProgressCallback, context, uriSavedVideo, valuesVideos, logger, fileName, localizationService, googleAnalyticsReporter, exportManager);
  }
}
