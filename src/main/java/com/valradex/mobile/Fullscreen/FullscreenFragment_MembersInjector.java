/*
 * Copies nineteen dependencies into a FullscreenFragment's fields and implements Dagger's
 * MembersInjector contract. One Provider per dependency goes to the constructor or to create, and
 * the injector keeps those Providers for its whole life. Each injectMembers call takes a value
 * from every Provider in a fixed order and writes it through a matching static setter, so the
 * fragment never resolves its own dependencies. The static setters can also be called on their own
 * to set a single field without building an injector.
 */
package com.valradex.mobile.Fullscreen;

import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.NativeVideo.HevcH264DecoderFactory;
import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;
import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider;
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager;
import com.valradex.mobile.features.events.domain.EventsPanelStateManager;
import com.valradex.mobile.gui.dialog.DialogHelper;
import com.valradex.mobile.settings.domain.SettingsRepository;
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the nineteen final Provider references, so one instance can inject any number
 * of fragments. Every injection reads each Provider again and stores nothing in this class.
 */
public final class FullscreenFragment_MembersInjector implements MembersInjector<FullscreenFragment> {
  /**
   * Each Provider field pairs with one fragment field of the same type. The Provider decides
   * whether get() returns a shared object or a fresh one; this class does not.
   */
  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ExportManager> exportManagerProvider;

  /**
   * This entry and the next one supply factories, not finished objects. Their create methods need
   * runtime values such as an image view, a frame rate and a frame Channel, which this injector
   * cannot supply, so only the factory is handed to the fragment.
   */
  private final Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider;

  /**
   * The factory's create needs a Context, Camera, controller, view model, events panel and
   * LifecycleOwner, all given at call time, so only the factory can be injected here.
   */
  private final Provider<FullscreenMediatorFactory> fullscreenMediatorFactoryProvider;

  private final Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider;

  private final Provider<EventsPanelStateManager> eventsPanelStateManagerProvider;

  private final Provider<EventsPanelEducationManager> eventsPanelEducationManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Holds a Provider of MicrophoneButtonProvider. The fragment field written from it has the same
   * name but receives the resolved MicrophoneButtonProvider, not the Provider.
   */
  private final Provider<MicrophoneButtonProvider> microphoneButtonProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider;

  /**
   * Stores the Providers without calling them or checking them for null. A null argument therefore
   * fails only later, with a NullPointerException, when injectMembers reaches that Provider.
   * Parameter order matches create, which forwards its arguments unchanged.
   */
  public FullscreenFragment_MembersInjector(
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider,
      Provider<Logger> loggerProvider, Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider,
      Provider<FullscreenMediatorFactory> fullscreenMediatorFactoryProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider,
      Provider<EventsPanelStateManager> eventsPanelStateManagerProvider,
      Provider<EventsPanelEducationManager> eventsPanelEducationManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MicrophoneButtonProvider> microphoneButtonProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.hevcH264DecoderFactoryProvider = hevcH264DecoderFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.fullscreenMjpegPlayerFactoryProvider = fullscreenMjpegPlayerFactoryProvider;
    this.fullscreenMediatorFactoryProvider = fullscreenMediatorFactoryProvider;
    this.networkStateUpdateManagerProvider = networkStateUpdateManagerProvider;
    this.eventsPanelStateManagerProvider = eventsPanelStateManagerProvider;
    this.eventsPanelEducationManagerProvider = eventsPanelEducationManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.microphoneButtonProvider = microphoneButtonProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.watermarkOverlayControllerFactoryProvider = watermarkOverlayControllerFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor. It forwards all nineteen Providers in the same order
   * and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<FullscreenFragment> create(
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<HevcH264DecoderFactory> hevcH264DecoderFactoryProvider,
      Provider<Logger> loggerProvider, Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<FullscreenMjpegPlayerFactory> fullscreenMjpegPlayerFactoryProvider,
      Provider<FullscreenMediatorFactory> fullscreenMediatorFactoryProvider,
      Provider<NetworkStateUpdateManager> networkStateUpdateManagerProvider,
      Provider<EventsPanelStateManager> eventsPanelStateManagerProvider,
      Provider<EventsPanelEducationManager> eventsPanelEducationManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MicrophoneButtonProvider> microphoneButtonProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<WatermarkOverlayControllerFactory> watermarkOverlayControllerFactoryProvider) {
    return new FullscreenFragment_MembersInjector(dateTimeFormatHelperProvider, dialogHelperProvider, googleAnalyticsReporterProvider, hevcH264DecoderFactoryProvider, loggerProvider, sharedPrefRepositoryProvider, connectionServerManagerProvider, localizationServiceProvider, exportManagerProvider, fullscreenMjpegPlayerFactoryProvider, fullscreenMediatorFactoryProvider, networkStateUpdateManagerProvider, eventsPanelStateManagerProvider, eventsPanelEducationManagerProvider, settingsRepositoryProvider, microphoneButtonProvider, camerasTreeFetcherProvider, camerasRepositoryFactoryProvider, watermarkOverlayControllerFactoryProvider);
  }

  /**
   * Fills every injectable field of instance in a fixed order and calls each Provider's get()
   * exactly once per call. Each Provider runs before its setter, so with a null instance the first
   * Provider is still invoked and the NullPointerException comes from the first setter. If a
   * Provider throws partway through, fields set earlier keep their new values and later fields
   * keep what they held before; nothing is rolled back. A second call on the same fragment
   * overwrites all nineteen fields with new Provider results.
   */
  @Override
  public void injectMembers(FullscreenFragment instance) {
    // Example: if a fragment is injected twice, dateTimeFormatHelperProvider.get() runs twice. If
    // that Provider returns a new object per call, the fragment ends up holding the second object.
    injectDateTimeFormatHelper(instance, dateTimeFormatHelperProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectHevcH264DecoderFactory(instance, hevcH264DecoderFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectExportManager(instance, exportManagerProvider.get());
    injectFullscreenMjpegPlayerFactory(instance, fullscreenMjpegPlayerFactoryProvider.get());
    injectFullscreenMediatorFactory(instance, fullscreenMediatorFactoryProvider.get());
    injectNetworkStateUpdateManager(instance, networkStateUpdateManagerProvider.get());
    injectEventsPanelStateManager(instance, eventsPanelStateManagerProvider.get());
    injectEventsPanelEducationManager(instance, eventsPanelEducationManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMicrophoneButtonProvider(instance, microphoneButtonProvider.get());
    injectCamerasTreeFetcher(instance, camerasTreeFetcherProvider.get());
    injectCamerasRepositoryFactory(instance, camerasRepositoryFactoryProvider.get());
    // Last assignment. After this line, all nineteen fields are non-null only if every Provider
    // returned non-null, because no result is checked.
    injectWatermarkOverlayControllerFactory(instance, watermarkOverlayControllerFactoryProvider.get());
  }

  /**
   * Writes the field directly, so FullscreenFragment.dateTimeFormatHelper cannot be private. Like
   * the other setters, this one accepts null and overwrites any earlier value.
   */
  public static void injectDateTimeFormatHelper(FullscreenFragment instance,
      DateTimeFormatHelper dateTimeFormatHelper) {
    instance.dateTimeFormatHelper = dateTimeFormatHelper;
  }

  public static void injectDialogHelper(FullscreenFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectGoogleAnalyticsReporter(FullscreenFragment instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectHevcH264DecoderFactory(FullscreenFragment instance,
      HevcH264DecoderFactory hevcH264DecoderFactory) {
    instance.hevcH264DecoderFactory = hevcH264DecoderFactory;
  }

  /**
   * Same direct write as the other setters. The mediator and player factories get their Logger
   * from their own Providers, which may or may not yield the same object as this one.
   */
  public static void injectLogger(FullscreenFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSharedPrefRepository(FullscreenFragment instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectConnectionServerManager(FullscreenFragment instance,
      ConnectionServerManager connectionServerManager) {
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectLocalizationService(FullscreenFragment instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectExportManager(FullscreenFragment instance, ExportManager exportManager) {
    instance.exportManager = exportManager;
  }

  /**
   * Stores the factory only; no player is created here. A player is built only when create is
   * called on the factory with a controller, image view, frame rate, rotation mode, coroutine
   * scope and frame Channel.
   */
  public static void injectFullscreenMjpegPlayerFactory(FullscreenFragment instance,
      FullscreenMjpegPlayerFactory fullscreenMjpegPlayerFactory) {
    instance.fullscreenMjpegPlayerFactory = fullscreenMjpegPlayerFactory;
  }

  /**
   * Stores the factory only; no mediator is created here. The factory's create later joins the
   * caller's context, camera and UI objects with its own Provider-resolved services.
   */
  public static void injectFullscreenMediatorFactory(FullscreenFragment instance,
      FullscreenMediatorFactory fullscreenMediatorFactory) {
    instance.fullscreenMediatorFactory = fullscreenMediatorFactory;
  }

  public static void injectNetworkStateUpdateManager(FullscreenFragment instance,
      NetworkStateUpdateManager networkStateUpdateManager) {
    instance.networkStateUpdateManager = networkStateUpdateManager;
  }

  public static void injectEventsPanelStateManager(FullscreenFragment instance,
      EventsPanelStateManager eventsPanelStateManager) {
    instance.eventsPanelStateManager = eventsPanelStateManager;
  }

  public static void injectEventsPanelEducationManager(FullscreenFragment instance,
      EventsPanelEducationManager eventsPanelEducationManager) {
    instance.eventsPanelEducationManager = eventsPanelEducationManager;
  }

  public static void injectSettingsRepository(FullscreenFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectMicrophoneButtonProvider(FullscreenFragment instance,
      MicrophoneButtonProvider microphoneButtonProvider) {
    instance.microphoneButtonProvider = microphoneButtonProvider;
  }

  public static void injectCamerasTreeFetcher(FullscreenFragment instance,
      CamerasTreeFetcher camerasTreeFetcher) {
    instance.camerasTreeFetcher = camerasTreeFetcher;
  }

  public static void injectCamerasRepositoryFactory(FullscreenFragment instance,
      CamerasRepositoryFactory camerasRepositoryFactory) {
    instance.camerasRepositoryFactory = camerasRepositoryFactory;
  }

  /**
   * Last setter called by injectMembers. To add a dependency, add a field, a constructor parameter
   * and a create parameter, a call in injectMembers and a setter like this one, all kept in the
   * same order.
   */
  public static void injectWatermarkOverlayControllerFactory(FullscreenFragment instance,
      WatermarkOverlayControllerFactory watermarkOverlayControllerFactory) {
    instance.watermarkOverlayControllerFactory = watermarkOverlayControllerFactory;
  }
}
