/*
 * Creates PushLogAdapter objects from ten injected dependencies: an Android Context plus nine
 * service objects, ranging from DateTimeFormatHelper to WatermarkDrawer. The constructor only
 * keeps the ten providers. get resolves all of them and passes the values in a fixed order to
 * newInstance, which calls the PushLogAdapter constructor and adds nothing. Because get builds a
 * new adapter each time, two calls return two separate adapters.
 */
package com.valradex.mobile.PushNotifications;

import android.content.Context;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.network.domain.OneFrameLoader;
import com.valradex.mobile.watermark.domain.WatermarkDrawer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushLogAdapter_Factory implements Factory<PushLogAdapter> {
  /**
   * Which kind of Context arrives here is decided by the binding that supplies it, not by this
   * class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider;

  /**
   * It is named eventsProvider rather than eventsProviderProvider, but it is a Provider of the
   * EventsProvider type. So eventsProvider.get() yields an EventsProvider object, not a value
   * produced by one.
   */
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<OneFrameLoader> oneFrameLoaderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<WatermarkDrawer> watermarkDrawerProvider;

  /**
   * The argument order here, in create and in newInstance must line up with the PushLogAdapter
   * constructor. All ten parameter types are distinct, so a misordered argument fails to compile
   * instead of silently passing the wrong dependency.
   */
  public PushLogAdapter_Factory(Provider<Context> contextProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<EventsProvider> eventsProvider, Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    this.contextProvider = contextProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.eventsProvider = eventsProvider;
    this.oneFrameLoaderProvider = oneFrameLoaderProvider;
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.watermarkDrawerProvider = watermarkDrawerProvider;
  }

  @Override
  public PushLogAdapter get() {
    // Every provider is read on each call, left to right as written, before the adapter is
    // constructed. A provider that throws stops construction, and no adapter is returned.
    return newInstance(contextProvider.get(), dateTimeFormatHelperProvider.get(), connectionServerManagerProvider.get(), serversRepositoryProvider.get(), pushNotificationRepositoryProvider.get(), eventsProvider.get(), oneFrameLoaderProvider.get(), loggerProvider.get(), googleAnalyticsReporterProvider.get(), watermarkDrawerProvider.get());
  }

  public static PushLogAdapter_Factory create(Provider<Context> contextProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<PushNotificationRepositoryImpl> pushNotificationRepositoryProvider,
      Provider<EventsProvider> eventsProvider, Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<WatermarkDrawer> watermarkDrawerProvider) {
    return new PushLogAdapter_Factory(contextProvider, dateTimeFormatHelperProvider, connectionServerManagerProvider, serversRepositoryProvider, pushNotificationRepositoryProvider, eventsProvider, oneFrameLoaderProvider, loggerProvider, googleAnalyticsReporterProvider, watermarkDrawerProvider);
  }

  /**
   * Public static entry that builds an adapter from ready values without touching the providers.
   * It performs no null checks, so any null argument reaches the constructor unchanged.
   */
  public static PushLogAdapter newInstance(Context context,
      DateTimeFormatHelper dateTimeFormatHelper,
      ConnectionServerManager connectionServerManager, ServersRepository serversRepository,
      PushNotificationRepositoryImpl pushNotificationRepository, EventsProvider eventsProvider,
      OneFrameLoader oneFrameLoader, Logger logger,
      GoogleAnalyticsReporter googleAnalyticsReporter, WatermarkDrawer watermarkDrawer) {
    return new PushLogAdapter(context, dateTimeFormatHelper, connectionServerManager, serversRepository, pushNotificationRepository, eventsProvider, oneFrameLoader, logger, googleAnalyticsReporter, watermarkDrawer);
  }
}
