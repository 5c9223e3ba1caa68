/*
 * Sets ten dependency fields on a WatchMomentFragment, each taken from its own Provider. The
 * providers are captured once, by the constructor or by create, and kept for the injector's life.
 * Each injectMembers call then asks every provider for a value and hands it to a matching static
 * setter, which writes the fragment field directly. Because the setters assign the fields from
 * outside the fragment class, those fields must be visible to this package. The static setters can
 * also be called alone to set or replace a single field.
 */
package com.valradex.mobile.momentsblocks;

import com.valradex.mobile.Fullscreen.FullscreenMjpegPlayerFactory;
import com.valradex.mobile.NativeVideo.HevcH264DecoderFactory;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.features.events.domain.EventsProvider;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WatchMomentFragment_MembersInjector implements MembersInjector<WatchMomentFragment> {
  // Providers are held rather than their values, so each injectMembers call asks again; whether
  // that yields a shared or a fresh object depends on how the provider was bound.
  private final Provider<EventsProvider> eventsProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider;

  private final Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider;

  // Stores the providers without checking them; a null provider is only noticed as a
  // NullPointerException when injectMembers reaches its get call.
  public WatchMomentFragment_MembersInjector(Provider<EventsProvider> eventsProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider,
      Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    this.eventsProvider = eventsProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.fullscreenMjpegPlayerFactoryProvider = fullscreenMjpegPlayerFactoryProvider;
    this.hevcH264DecoderFactoryProvider = hevcH264DecoderFactoryProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.loggerProvider = loggerProvider;
    this.watermarkOverlayControllerFactoryProvider = watermarkOverlayControllerFactoryProvider;
  }

  // Static entry point equivalent to the constructor, returned as the MembersInjector interface so
  // callers need not name this class.
  public static MembersInjector<WatchMomentFragment> create(
      Provider<EventsProvider> eventsProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider,
      Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<Logger> loggerProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    return new WatchMomentFragment_MembersInjector(eventsProvider, dateTimeFormatHelperProvider, localizationServiceProvider, googleAnalyticsReporterProvider, fullscreenMjpegPlayerFactoryProvider, hevcH264DecoderFactoryProvider, connectionServerManagerProvider, dialogHelperProvider, loggerProvider, watermarkOverlayControllerFactoryProvider);
  }

  // Fills the fields in the declared order, one provider at a time, so a provider that throws
  // leaves every earlier field already set and every later field untouched; for example, if the
  // ConnectionServerManager provider fails, the first six fields are written and the dialog
  // helper, logger and watermark factory are not.
  @Override
  public void injectMembers(WatchMomentFragment instance) {
    // Calling injectMembers again on the same fragment overwrites all ten fields with newly
    // fetched values rather than skipping ones already set.
    injectEventsProvider(instance, eventsProvider.get());
    injectDateTimeFormatHelper(instance, dateTimeFormatHelperProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectFullscreenMjpegPlayerFactory(instance, fullscreenMjpegPlayerFactoryProvider.get());
    injectHevcH264DecoderFactory(instance, hevcH264DecoderFactoryProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectWatermarkOverlayControllerFactory(instance, watermarkOverlayControllerFactoryProvider.get());
  }

  // Plain field write with no null check, so a null argument simply leaves the fragment's
  // eventsProvider null; the other nine static setters follow the same pattern for their own
  // field.
  public static void injectEventsProvider(WatchMomentFragment instance,
      EventsProvider eventsProvider) {
    instance.eventsProvider = eventsProvider;
  }

  public static void injectDateTimeFormatHelper(WatchMomentFragment instance,
      DateTimeFormatHelper dateTimeFormatHelper) {
    instance.dateTimeFormatHelper = dateTimeFormatHelper;
  }

  public static void injectLocalizationService(WatchMomentFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectGoogleAnalyticsReporter(WatchMomentFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectFullscreenMjpegPlayerFactory(WatchMomentFragment instance,
      FullscreenMjpegPlayerFactory fullscreenMjpegPlayerFactory) {
    instance.fullscreenMjpegPlayerFactory = fullscreenMjpegPlayerFactory;
  }

  public static void injectHevcH264DecoderFactory(WatchMomentFragment instance,
      HevcH264DecoderFactory hevcH264DecoderFactory) {
    instance.hevcH264DecoderFactory = hevcH264DecoderFactory;
  }

  public static void injectConnectionServerManager(WatchMomentFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectDialogHelper(WatchMomentFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectLogger(WatchMomentFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectWatermarkOverlayControllerFactory(WatchMomentFragment instance,
      WatermarkOverlayControllerFactory watermarkOverlayControllerFactory) {
    // Last of the ten setters; like the rest it does not validate the fragment or the value, so a
    // null instance throws NullPointerException on the write.
    instance.watermarkOverlayControllerFactory = watermarkOverlayControllerFactory;
  }
}
