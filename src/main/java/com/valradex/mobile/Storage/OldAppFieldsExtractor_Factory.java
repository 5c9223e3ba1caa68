/*
 * Builds OldAppFieldsExtractor objects for Dagger from seven Providers that are stored when the
 * factory is constructed. Code obtains the factory through create or the constructor. Each later
 * get() pulls one value from every Provider and hands them to newInstance, which runs the
 * extractor's constructor. The factory keeps no other state, so every get() yields a fresh
 * extractor, while whether its dependencies are shared depends on how each Provider was bound.
 */
package com.valradex.mobile.Storage;

import com.valradex.mobile.auth.domain.AccountManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.ServersRepository;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.tree.domain.TreesRepositoryFactory;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldAppFieldsExtractor_Factory implements Factory<OldAppFieldsExtractor> {
  /**
   * Providers are stored rather than resolved so that no dependency is built when the factory
   * itself is created, only when get() runs.
   */
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public OldAppFieldsExtractor_Factory(Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<Logger> loggerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.treesRepositoryFactoryProvider = treesRepositoryFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  @Override
  public OldAppFieldsExtractor get() {
    // Each Provider is queried once per call, in constructor-parameter order, and the results go
    // positionally to newInstance. Adding a dependency means updating the field, both the
    // constructor and create signatures, this call and newInstance together.
    return newInstance(serversRepositoryProvider.get(), viewGridsRepositoryFactoryProvider.get(), treesRepositoryFactoryProvider.get(), loggerProvider.get(), accountManagerProvider.get(), sharedPrefRepositoryProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Static equivalent of the constructor, for graph code that wants a Factory rather than a
   * finished extractor.
   */
  public static OldAppFieldsExtractor_Factory create(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<TreesRepositoryFactory> treesRepositoryFactoryProvider,
      Provider<Logger> loggerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new OldAppFieldsExtractor_Factory(serversRepositoryProvider, viewGridsRepositoryFactoryProvider, treesRepositoryFactoryProvider, loggerProvider, accountManagerProvider, sharedPrefRepositoryProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Static entry point that skips Providers entirely, for callers already holding all seven
   * dependencies. It adds no checks, so a null argument reaches the extractor's constructor
   * unchanged.
   */
  public static OldAppFieldsExtractor newInstance(ServersRepository serversRepository,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      TreesRepositoryFactory treesRepositoryFactory, Logger logger, AccountManager accountManager,
      SharedPrefRepository sharedPrefRepository,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new OldAppFieldsExtractor(serversRepository, viewGridsRepositoryFactory, treesRepositoryFactory, logger, accountManager, sharedPrefRepository, googleAnalyticsReporter);
  }
}
