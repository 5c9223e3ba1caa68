/*
 * Fills the four dependency fields of an already constructed MultiPictureView from providers held
 * since construction. Each injectMembers call asks every provider once, in a fixed order, and
 * passes each value to a public static setter that assigns one field. The setters can also be
 * called directly when a value is already at hand, with no provider involved.
 */
package com.valradex.mobile.MultiPicture;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class MultiPictureView_MembersInjector implements MembersInjector<MultiPictureView> {
  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<MultiPictureAdapterFactory> multiPictureAdapterFactoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<Logger> loggerProvider;

  // Only stores the providers and calls no get() here, so nothing is resolved until injectMembers
  // runs.
  public MultiPictureView_MembersInjector(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MultiPictureAdapterFactory> multiPictureAdapterFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<Logger> loggerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.multiPictureAdapterFactoryProvider = multiPictureAdapterFactoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.loggerProvider = loggerProvider;
  }

  // Same as the constructor, but typed as the MembersInjector interface for callers that only need
  // injection.
  public static MembersInjector<MultiPictureView> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MultiPictureAdapterFactory> multiPictureAdapterFactoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<Logger> loggerProvider) {
    return new MultiPictureView_MembersInjector(sharedPrefRepositoryProvider, multiPictureAdapterFactoryProvider, googleAnalyticsReporterProvider, loggerProvider);
  }

  @Override
  public void injectMembers(MultiPictureView instance) {
    // Order is shared prefs, adapter factory, analytics reporter, logger; if a get() throws,
    // fields set earlier stay set and later ones keep their prior values.
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectMultiPictureAdapterFactory(instance, multiPictureAdapterFactoryProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  // Plain field write with no null check, so a null argument leaves the field null; the field must
  // be reachable from this package for the assignment to compile.
  public static void injectSharedPrefRepository(MultiPictureView instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  public static void injectMultiPictureAdapterFactory(MultiPictureView instance,
      MultiPictureAdapterFactory multiPictureAdapterFactory) {
    instance.multiPictureAdapterFactory = multiPictureAdapterFactory;
  }

  public static void injectGoogleAnalyticsReporter(MultiPictureView instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectLogger(MultiPictureView instance, Logger logger) {
    instance.logger = logger;
  }
}
