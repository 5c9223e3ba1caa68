/*
 * Fills the fourteen dependency fields of an already constructed MainApplication, following
 * Dagger's MembersInjector contract. The constructor, or the static create factory that forwards
 * to it, stores one javax.inject Provider per dependency. injectMembers then asks each provider
 * for a value and hands it to the matching public static setter, which writes straight into the
 * application's field. Those setters keep no state of their own, so one can be called alone to set
 * a single field without any provider. Only the instance passed in is changed.
 */
package com.valradex.mobile;

import com.valradex.mobile.core.common.metrics.FirebaseCrashlyticsInstance;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.MemoryTracker;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.features.events.domain.EventsPanelStateManagerFactory;
import com.valradex.mobile.features.mainpage.domain.MainPageManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager;
import com.valradex.mobile.navigation.NavigationActivityProvider;
import com.valradex.mobile.settings.domain.SettingsRepository;
import com.valradex.mobile.watermark.domain.WatermarkSettingsSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the fourteen providers and no per-call state, so one injector can fill several
 * MainApplication objects, and each injectMembers call asks the providers again.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * None of the providers is called at construction, so building this injector creates none of the
   * dependencies; they are requested only when injectMembers runs.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<FirebaseCrashlyticsInstance> crashlyticsProvider;

  private final Provider<MemoryTracker> memoryTrackerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  /**
   * Despite the name, this field holds a Provider wrapping a DeviceInfoProvider, not a
   * DeviceInfoProvider itself; the same holds for navigationActivityProvider below.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<NavigationActivityProvider> navigationActivityProvider;

  private final Provider<MainPageManager> mainPageManagerProvider;

  private final Provider<MomentsBlocksManager> momentsBlocksManagerProvider;

  private final Provider<EventsPanelStateManagerFactory> eventsPanelStateManagerFactoryProvider;

  private final Provider<WatermarkSettingsSyncManager> watermarkSettingsSyncManagerProvider;

  /**
   * Every parameter has a different type, so swapping two arguments fails to compile instead of
   * wiring the wrong dependency. Nothing is checked for null; a null provider only shows up as a
   * NullPointerException once injectMembers calls get() on it.
   */
  public MainApplication_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FirebaseCrashlyticsInstance> crashlyticsProvider,
      Provider<MemoryTracker> memoryTrackerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NavigationActivityProvider> navigationActivityProvider,
      Provider<MainPageManager> mainPageManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<EventsPanelStateManagerFactory> eventsPanelStateManagerFactoryProvider,
      Provider<WatermarkSettingsSyncManager> watermarkSettingsSyncManagerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.memoryTrackerProvider = memoryTrackerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.navigationActivityProvider = navigationActivityProvider;
    this.mainPageManagerProvider = mainPageManagerProvider;
    this.momentsBlocksManagerProvider = momentsBlocksManagerProvider;
    this.eventsPanelStateManagerFactoryProvider = eventsPanelStateManagerFactoryProvider;
    this.watermarkSettingsSyncManagerProvider = watermarkSettingsSyncManagerProvider;
  }

  /**
   * Forwards to the constructor in the same argument order and returns the interface type, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<MainApplication> create(
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<FirebaseCrashlyticsInstance> crashlyticsProvider,
      Provider<MemoryTracker> memoryTrackerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NavigationActivityProvider> navigationActivityProvider,
      Provider<MainPageManager> mainPageManagerProvider,
      Provider<MomentsBlocksManager> momentsBlocksManagerProvider,
      Provider<EventsPanelStateManagerFactory> eventsPanelStateManagerFactoryProvider,
      Provider<WatermarkSettingsSyncManager> watermarkSettingsSyncManagerProvider) {
    return new MainApplication_MembersInjector(settingsRepositoryProvider, loggerProvider, googleAnalyticsReporterProvider, crashlyticsProvider, memoryTrackerProvider, localizationServiceProvider, rebrandingProvider, sharedPrefRepositoryProvider, deviceInfoProvider, navigationActivityProvider, mainPageManagerProvider, momentsBlocksManagerProvider, eventsPanelStateManagerFactoryProvider, watermarkSettingsSyncManagerProvider);
  }

  /**
   * Fields are filled one at a time in declaration order, each value fetched just before its
   * write. If a provider throws, fields already set keep their new values and later ones stay as
   * they were, so the application can be left partly filled. A null instance is not checked first:
   * the first provider is still called, then the field write throws NullPointerException.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    // get() runs before the setter, so each dependency exists before its field is written; whether
    // that call builds a new object or returns a shared one depends on how the binding is scoped,
    // not on this class.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectMemoryTracker(instance, memoryTrackerProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectRebranding(instance, rebrandingProvider.get());
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectNavigationActivityProvider(instance, navigationActivityProvider.get());
    injectMainPageManager(instance, mainPageManagerProvider.get());
    injectMomentsBlocksManager(instance, momentsBlocksManagerProvider.get());
    injectEventsPanelStateManagerFactory(instance, eventsPanelStateManagerFactoryProvider.get());
    injectWatermarkSettingsSyncManager(instance, watermarkSettingsSyncManagerProvider.get());
  }

  /**
   * Writes the field directly, so settingsRepository cannot be private in MainApplication; no null
   * check is made, so passing null clears the field. The other static setters below follow the
   * same rule.
   */
  public static void injectSettingsRepository(MainApplication instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectLogger(MainApplication instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectGoogleAnalyticsReporter(MainApplication instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectCrashlytics(MainApplication instance,
      FirebaseCrashlyticsInstance crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectMemoryTracker(MainApplication instance, MemoryTracker memoryTracker) {
    instance.memoryTracker = memoryTracker;
  }

  public static void injectLocalizationService(MainApplication instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  /**
   * Typed by the IRebranding interface, so any implementation bound to that interface is accepted.
   */
  public static void injectRebranding(MainApplication instance, IRebranding rebranding) {
    instance.rebranding = rebranding;
  }

  public static void injectSharedPrefRepository(MainApplication instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectDeviceInfoProvider(MainApplication instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectNavigationActivityProvider(MainApplication instance,
      NavigationActivityProvider navigationActivityProvider) {
    instance.navigationActivityProvider = navigationActivityProvider;
  }

  public static void injectMainPageManager(MainApplication instance,
      MainPageManager mainPageManager) {
    instance.mainPageManager = mainPageManager;
  }

  public static void injectMomentsBlocksManager(MainApplication instance,
      MomentsBlocksManager momentsBlocksManager) {
    instance.momentsBlocksManager = momentsBlocksManager;
  }

  /**
   * Receives the factory object itself; this setter creates no state manager.
   */
  public static void injectEventsPanelStateManagerFactory(MainApplication instance,
      EventsPanelStateManagerFactory eventsPanelStateManagerFactory) {
    instance.eventsPanelStateManagerFactory = eventsPanelStateManagerFactory;
  }

  /**
   * Last of the fourteen writes in injectMembers; code that needs every field set should run only
   * after injectMembers returns, since any earlier point may see some fields still unset.
   */
  public static void injectWatermarkSettingsSyncManager(MainApplication instance,
      WatermarkSettingsSyncManager watermarkSettingsSyncManager) {
    instance.watermarkSettingsSyncManager = watermarkSettingsSyncManager;
  }
}
