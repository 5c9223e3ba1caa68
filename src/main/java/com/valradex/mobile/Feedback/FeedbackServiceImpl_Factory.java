/*
 * Builds FeedbackServiceImpl instances for Dagger from eight dependencies. The constructor stores
 * one provider per dependency. get() resolves all eight in declaration order and passes them to
 * newInstance, which calls the service's eight-argument constructor in the same order. create is a
 * static equivalent of the constructor.
 */
package com.valradex.mobile.Feedback;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.AppReviewStateManager;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.settings.domain.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackServiceImpl_Factory implements Factory<FeedbackServiceImpl> {
  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<AppReviewStateManager> appReviewStateManagerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  /**
   * Holds a Provider of DeviceInfoProvider, so calling deviceInfoProvider.get() inside get()
   * yields the device info object itself, not another provider.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FeedbackServiceImpl_Factory(Provider<LocalizationService> localizationServiceProvider,
      Provider<AppReviewStateManager> appReviewStateManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IRebranding> rebrandingProvider,
      Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.appReviewStateManagerProvider = appReviewStateManagerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.loggerProvider = loggerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FeedbackServiceImpl get() {
    // Argument order here must follow newInstance's parameter list. All eight types differ, so a
    // misplaced argument fails to compile rather than wiring the wrong object. Every call
    // constructs a new service. If any provider throws, the call aborts before the constructor
    // runs and no partly built service is left.
    return newInstance(localizationServiceProvider.get(), appReviewStateManagerProvider.get(), sharedPrefRepositoryProvider.get(), deviceInfoProvider.get(), rebrandingProvider.get(), loggerProvider.get(), googleAnalyticsReporterProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call; no factory instance is cached.
   */
  public static FeedbackServiceImpl_Factory create(
      Provider<LocalizationService> localizationServiceProvider,
      Provider<AppReviewStateManager> appReviewStateManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<IRebranding> rebrandingProvider,
      Provider<Logger> loggerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FeedbackServiceImpl_Factory(localizationServiceProvider, appReviewStateManagerProvider, sharedPrefRepositoryProvider, deviceInfoProvider, rebrandingProvider, loggerProvider, googleAnalyticsReporterProvider, settingsRepositoryProvider);
  }

  /**
   * Builds a service from dependencies the caller already holds, with no providers involved. get()
   * also routes through here, so both paths share the same constructor call and argument order.
   */
  public static FeedbackServiceImpl newInstance(LocalizationService localizationService,
      AppReviewStateManager appReviewStateManager, SharedPrefRepository sharedPrefRepository,
      DeviceInfoProvider deviceInfoProvider, IRebranding rebranding, Logger logger,
      GoogleAnalyticsReporter googleAnalyticsReporter, SettingsRepository settingsRepository) {
    return new FeedbackServiceImpl(localizationService, appReviewStateManager, sharedPrefRepository, deviceInfoProvider, rebranding, logger, googleAnalyticsReporter, settingsRepository);
  }
}
