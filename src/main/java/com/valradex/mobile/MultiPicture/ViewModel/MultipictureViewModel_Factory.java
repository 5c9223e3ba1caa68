/*
 * Creates a MultipictureViewModel on demand from seven dependency providers, covering server
 * connection, single-frame loading, shared preferences, logging, camera repositories, the
 * multipicture mediator and navigation. Each get() calls every provider once in
 * constructor-argument order and hands the values to the static newInstance, which invokes the
 * constructor. Callers that already hold the seven values can use newInstance directly and skip
 * the providers.
 */
package com.valradex.mobile.MultiPicture.ViewModel;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.services.SharedPrefRepository;
import com.valradex.mobile.multipicture.domain.MultipictureDirection;
import com.valradex.mobile.multipicture.domain.MultipictureMediator;
import com.valradex.mobile.network.domain.OneFrameLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class MultipictureViewModel_Factory implements Factory<MultipictureViewModel> {
  // One provider per constructor argument of the view model, declared in argument order.
  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<OneFrameLoader> oneFrameLoaderProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<MultipictureMediator> multipictureMediatorProvider;

  // Typed by MultipictureDirection, so only a NavigationApi parameterised with that type can be
  // supplied here.
  private final Provider<NavigationApi<MultipictureDirection>> navigationProvider;

  // Keeps the providers without calling them, so nothing is resolved until get().
  public MultipictureViewModel_Factory(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<NavigationApi<MultipictureDirection>> navigationProvider) {
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.oneFrameLoaderProvider = oneFrameLoaderProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.multipictureMediatorProvider = multipictureMediatorProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public MultipictureViewModel get() {
    // Provider calls run left to right: connection manager, frame loader, shared prefs, logger,
    // camera repository factory, mediator, navigation; if one throws, the ones after it are not
    // called and no view model is built.
    return newInstance(connectionServerManagerProvider.get(), oneFrameLoaderProvider.get(), sharedPrefRepositoryProvider.get(), loggerProvider.get(), camerasRepositoryFactoryProvider.get(), multipictureMediatorProvider.get(), navigationProvider.get());
  }

  // Static equivalent of the constructor, with parameters in the same order.
  public static MultipictureViewModel_Factory create(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<OneFrameLoader> oneFrameLoaderProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<MultipictureMediator> multipictureMediatorProvider,
      Provider<NavigationApi<MultipictureDirection>> navigationProvider) {
    return new MultipictureViewModel_Factory(connectionServerManagerProvider, oneFrameLoaderProvider, sharedPrefRepositoryProvider, loggerProvider, camerasRepositoryFactoryProvider, multipictureMediatorProvider, navigationProvider);
  }

  // Forwards all seven values unchanged and in the same order to the MultipictureViewModel
  // constructor, so a new view model results on every call.
  public static MultipictureViewModel newInstance(ConnectionServerManager connectionServerManager,
      OneFrameLoader oneFrameLoader, SharedPrefRepository sharedPrefRepository, Logger logger,
      CamerasRepositoryFactory camerasRepositoryFactory,
      MultipictureMediator multipictureMediator,
      NavigationApi<MultipictureDirection> navigation) {
    return new MultipictureViewModel(connectionServerManager, oneFrameLoader, sharedPrefRepository, logger, camerasRepositoryFactory, multipictureMediator, navigation);
  }
}
