/*
 * Supplies an ExportManager by delegating to ApplicationModule.provideArchiveExportManager with
 * nine dependencies. The factory stores the module and one provider per dependency. get asks every
 * provider for a value, in the order of the method's parameters, and passes the values with the
 * module to the static helper. That helper calls the module's method and rejects a null result, so
 * a caller of get receives either a non-null ExportManager or an exception. Nothing is cached:
 * each get call runs all nine providers and the module method again.
 */
package com.valradex.mobile.Modules;

import android.content.Context;

import com.valradex.mobile.Archive.ArchiveExportCallbackFactory;
import com.valradex.mobile.Archive.ArchiveExportProgressCallbackFactory;
import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArchiveExportManagerFactory implements Factory<ExportManager> {
  /**
   * The module whose provideArchiveExportManager method builds the result; it is held as an
   * object, not a provider, so the same module serves every call.
   */
  private final ApplicationModule module;

  /**
   * Each provider below supplies one argument to the module method, and their order here matches
   * its parameter list.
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
   * Arguments are stored as given with no null check, so a null provider fails only when get calls
   * it.
   */
  public ApplicationModule_ProvideArchiveExportManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ArchiveExportCallbackFactory> archiveExportCallbackFactoryProvider,
      Provider<ArchiveExportProgressCallbackFactory> archiveExportProgressCallbackFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    this.module = module;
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

  /**
   * Providers are called left to right before the module method runs, so a failure in any of them
   * stops the call before an ExportManager is built; for example, if the fourth provider throws,
   * the remaining five are never asked.
   */
  @Override
  public ExportManager get() {
    return provideArchiveExportManager(module, contextProvider.get(), connectionServerManagerProvider.get(), localizationServiceProvider.get(), archiveExportCallbackFactoryProvider.get(), archiveExportProgressCallbackFactoryProvider.get(), googleAnalyticsReporterProvider.get(), sharedPrefRepositoryProvider.get(), dateTimeFormatHelperProvider.get(), watermarkDrawerProvider.get());
  }

  /**
   * Only stores its arguments; no provider is called until get.
   */
  public static ApplicationModule_ProvideArchiveExportManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ArchiveExportCallbackFactory> archiveExportCallbackFactoryProvider,
      Provider<ArchiveExportProgressCallbackFactory> archiveExportProgressCallbackFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    return new ApplicationModule_ProvideArchiveExportManagerFactory(module, contextProvider, connectionServerManagerProvider, localizationServiceProvider, archiveExportCallbackFactoryProvider, archiveExportProgressCallbackFactoryProvider, googleAnalyticsReporterProvider, sharedPrefRepositoryProvider, dateTimeFormatHelperProvider, watermarkDrawerProvider);
  }

  /**
   * Callable without a factory when all nine values are already available; the module instance is
   * passed in explicitly as the receiver.
   */
  public static ExportManager provideArchiveExportManager(ApplicationModule instance,
      Context context, ConnectionServerManager connectionServerManager,
      LocalizationService localizationService,
      ArchiveExportCallbackFactory archiveExportCallbackFactory,
      ArchiveExportProgressCallbackFactory archiveExportProgressCallbackFactory,
      GoogleAnalyticsReporter googleAnalyticsReporter,
      SharedPrefRepository sharedPrefRepository, DateTimeFormatHelper dateTimeFormatHelper,
      WatermarkDrawer watermarkDrawer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // and otherwise returns the same object unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideArchiveExportManager(context, connectionServerManager, localizationService, archiveExportCallbackFactory, archiveExportProgressCallbackFactory, googleAnalyticsReporter, sharedPrefRepository, dateTimeFormatHelper, watermarkDrawer));
  }
}
