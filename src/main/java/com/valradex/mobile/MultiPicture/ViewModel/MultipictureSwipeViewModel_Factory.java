/*
 * Creates a MultipictureSwipeViewModel on demand from five dependency providers. Each get() pulls
 * one value from every provider, in constructor-argument order, and passes them to newInstance,
 * which calls the view model constructor. Because newInstance is static, a caller already holding
 * the five values can build the view model without any providers.
 */
package com.valradex.mobile.MultiPicture.ViewModel;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.multipicture.domain.MultipictureMediator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class MultipictureSwipeViewModel_Factory implements Factory<MultipictureSwipeViewModel> {
  // Each provider field feeds one constructor argument of the view model.
  private final Provider<MultipictureMediator> multipictureMediatorProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<Logger> loggerProvider;

  // Stores the providers without calling them, so building this factory resolves nothing.
  public MultipictureSwipeViewModel_Factory(
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Logger> loggerProvider) {
    this.multipictureMediatorProvider = multipictureMediatorProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultipictureSwipeViewModel get() {
    // Each call constructs a new view model and makes one get() on each of the five providers,
    // left to right as listed; if one throws, the rest are not called.
    return newInstance(multipictureMediatorProvider.get(), serverManagerProvider.get(), camerasRepositoryFactoryProvider.get(), camerasTreeFetcherProvider.get(), loggerProvider.get());
  }

  // Static equivalent of the constructor, returning the concrete factory type.
  public static MultipictureSwipeViewModel_Factory create(
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider, Provider<Logger> loggerProvider) {
    return new MultipictureSwipeViewModel_Factory(multipictureMediatorProvider, serverManagerProvider, camerasRepositoryFactoryProvider, camerasTreeFetcherProvider, loggerProvider);
  }

  // Passes the five values straight to the constructor in the same order, with no checks or
  // conversion of its own.
  public static MultipictureSwipeViewModel newInstance(MultipictureMediator multipictureMediator,
      ServerManager serverManager, CamerasRepositoryFactory camerasRepositoryFactory,
      CamerasTreeFetcher camerasTreeFetcher, Logger logger) {
    return new MultipictureSwipeViewModel(multipictureMediator, serverManager, camerasRepositoryFactory, camerasTreeFetcher, logger);
  }
}
