/*
 * Builds ExportManager objects from nine providers held by the factory. The providers are stored
 * at construction and not called until get(), which asks each one for its value in the order of
 * the ExportManager constructor and passes the results to newInstance. newInstance is the one
 * place that calls the constructor. A change to ExportManager's parameter list must therefore be
 * matched in the field list, the constructor, create, get and newInstance. create is a static
 * alternative to the constructor that takes the same nine providers in the same order.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each call to get() runs new ExportManager through newInstance, so this factory keeps no built
 * instance between calls; any sharing depends on how the providers and the graph around this
 * factory are set up.
 */
public final class ExportManager_Factory implements Factory<ExportManager> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved when get() runs,
   * not when this factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ArchiveExportCallbackFactory> archiveExportCallbackFactoryProvider;

  private final Provider<ArchiveExportProgressCallbackFactory> archiveExportProgressCallbackFactoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<WatermarkDrawer> watermarkDrawerProvider;

  /**
   * Parameters are stored as given with no null check, so a null provider fails only when get()
   * dereferences it.
   */
  public ExportManager_Factory(Provider<Context> contextProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ArchiveExportCallbackFactory> archiveExportCallbackFactoryProvider,
      Provider<ArchiveExportProgressCallbackFactory> archiveExportProgressCallbackFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    this.contextProvider = contextProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.archiveExportCallbackFactoryProvider = archiveExportCallbackFactoryProvider;
    this.archiveExportProgressCallbackFactoryProvider = archiveExportProgressCallbackFactoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.watermarkDrawerProvider = watermarkDrawerProvider;
  }

  @Override
  public ExportManager get() {
    // Providers are queried left to right, context first and watermark drawer last, so every get()
    // makes nine provider lookups before the constructor runs.
    return newInstance(contextProvider.get(), connectionServerManagerProvider.get(), localizationServiceProvider.get(), archiveExportCallbackFactoryProvider.get(), archiveExportProgressCallbackFactoryProvider.get(), googleAnalyticsReporterProvider.get(), sharedPrefRepositoryProvider.get(), dateTimeFormatHelperProvider.get(), watermarkDrawerProvider.get());
  }

  /**
   * Takes the nine providers in exactly the constructor's order. All nine element types differ, so
   * the compiler rejects a swapped pair.
   */
  public static ExportManager_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ArchiveExportCallbackFactory> archiveExportCallbackFactoryProvider,
      Provider<ArchiveExportProgressCallbackFactory> archiveExportProgressCallbackFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    return new ExportManager_Factory(contextProvider, connectionServerManagerProvider, localizationServiceProvider, archiveExportCallbackFactoryProvider, archiveExportProgressCallbackFactoryProvider, googleAnalyticsReporterProvider, sharedPrefRepositoryProvider, dateTimeFormatHelperProvider, watermarkDrawerProvider);
  }

  /**
   * Lets a caller that already holds the nine values build an ExportManager without providers; the
   * values pass straight through in the same order.
   */
  public static ExportManager newInstance(Context context,
      ConnectionServerManager connectionServerManager, LocalizationService localizationService,
      ArchiveExportCallbackFactory archiveExportCallbackFactory,
      ArchiveExportProgressCallbackFactory archiveExportProgressCallbackFactory,
      GoogleAnalyticsReporter googleAnalyticsReporter, SharedPrefRepository sharedPrefRepository,
      DateTimeFormatHelper dateTimeFormatHelper, WatermarkDrawer watermarkDrawer) {
    return new ExportManager(context, connectionServerManager, localizationService, archiveExportCallbackFactory, archiveExportProgressCallbackFactory, googleAnalyticsReporter, sharedPrefRepository, dateTimeFormatHelper, watermarkDrawer);
  }
}
