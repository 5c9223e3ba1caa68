/*
 * Builds WatermarkSettingsSyncManagerImpl from four dependencies: the watermark settings provider,
 * the server config update manager, the watermark settings repository and the analytics reporter.
 * The constructor, reached through create, stores one Provider per dependency. get fetches a value
 * from each Provider in that order and passes the values to newInstance, which calls the
 * constructor. No instance is kept, so each get returns a new manager.
 */
package com.valradex.mobile.watermark.data;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.watermark.domain.WatermarkSettingsProvider;
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatermarkSettingsSyncManagerImpl_Factory implements Factory<WatermarkSettingsSyncManagerImpl> {
  /**
   * Despite its name, this field is the Provider wrapper; calling get on it yields a
   * WatermarkSettingsProvider.
   */
  private final Provider<WatermarkSettingsProvider> watermarkSettingsProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Only stores the four Providers and calls none of them, so a dependency that fails to build
   * does so when get runs.
   */
  public WatermarkSettingsSyncManagerImpl_Factory(
      Provider<WatermarkSettingsProvider> watermarkSettingsProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.watermarkSettingsProvider = watermarkSettingsProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.watermarkSettingsRepositoryProvider = watermarkSettingsRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  @Override
  public WatermarkSettingsSyncManagerImpl get() {
    // Each call fetches all four values anew, so the manager receives whatever the bound Providers
    // return at that moment.
    return newInstance(watermarkSettingsProvider.get(), serverConfigUpdateManagerProvider.get(), watermarkSettingsRepositoryProvider.get(), googleAnalyticsReporterProvider.get());
  }

  public static WatermarkSettingsSyncManagerImpl_Factory create(
      Provider<WatermarkSettingsProvider> watermarkSettingsProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<WatermarkSettingsRepository> watermarkSettingsRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new WatermarkSettingsSyncManagerImpl_Factory(watermarkSettingsProvider, serverConfigUpdateManagerProvider, watermarkSettingsRepositoryProvider, googleAnalyticsReporterProvider);
  }

  public static WatermarkSettingsSyncManagerImpl newInstance(
      WatermarkSettingsProvider watermarkSettingsProvider,
      ServerConfigUpdateManager serverConfigUpdateManager,
      WatermarkSettingsRepository watermarkSettingsRepository,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    // The values are forwarded as given, with no null checks.
    return new WatermarkSettingsSyncManagerImpl(watermarkSettingsProvider, serverConfigUpdateManager, watermarkSettingsRepository, googleAnalyticsReporter);
  }
}
