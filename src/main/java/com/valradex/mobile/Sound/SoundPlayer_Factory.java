/*
 * Builds SoundPlayer objects under Dagger's Factory contract. create wraps three providers. Each
 * get call pulls a value from every provider and hands them to newInstance, which runs the
 * SoundPlayer constructor. This class keeps no cached instance, so each get call constructs a new
 * SoundPlayer.
 */
package com.valradex.mobile.Sound;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoundPlayer_Factory implements Factory<SoundPlayer> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<Logger> loggerProvider;

  public SoundPlayer_Factory(Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<Logger> loggerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.loggerProvider = loggerProvider;
  }

  // Reads the providers in constructor-argument order: repository, then reporter, then logger. If
  // any of them throws, no SoundPlayer is constructed.
  @Override
  public SoundPlayer get() {
    return newInstance(sharedPrefRepositoryProvider.get(), googleAnalyticsReporterProvider.get(), loggerProvider.get());
  }

  public static SoundPlayer_Factory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<Logger> loggerProvider) {
    return new SoundPlayer_Factory(sharedPrefRepositoryProvider, googleAnalyticsReporterProvider, loggerProvider);
  }

  // Lets callers that already hold the three dependencies build a SoundPlayer without providers.
  // Arguments are passed to the constructor in the same order.
  public static SoundPlayer newInstance(SharedPrefRepository sharedPrefRepository,
      GoogleAnalyticsReporter googleAnalyticsReporter, Logger logger) {
    return new SoundPlayer(sharedPrefRepository, googleAnalyticsReporter, logger);
  }
}
