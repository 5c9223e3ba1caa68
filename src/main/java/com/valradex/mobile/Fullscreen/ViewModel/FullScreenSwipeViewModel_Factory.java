/*
 * Builds FullScreenSwipeViewModel instances from five providers. get() takes one value from each
 * provider and passes them to newInstance, which calls the view model's constructor directly.
 * create is the static way to obtain the factory itself. Because get() always reaches the
 * constructor through new, every call returns a separate view model.
 */
package com.valradex.mobile.Fullscreen.ViewModel;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher;
import com.valradex.mobile.core.common.push.PushNotificationRepository;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers instead of resolved objects, so dependencies are only fetched when get() runs.
 */
public final class FullScreenSwipeViewModel_Factory implements Factory<FullScreenSwipeViewModel> {
  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<CamerasTreeFetcher> camerasTreeFetcherProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public FullScreenSwipeViewModel_Factory(
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.camerasTreeFetcherProvider = camerasTreeFetcherProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dateTimeFormatHelperProvider = dateTimeFormatHelperProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Java evaluates the five arguments left to right, so the providers are asked in the listed
   * order. If one of them throws, the constructor never runs and no view model is created.
   */
  @Override
  public FullScreenSwipeViewModel get() {
    return newInstance(camerasRepositoryFactoryProvider.get(), camerasTreeFetcherProvider.get(), pushNotificationRepositoryProvider.get(), dateTimeFormatHelperProvider.get(), serverManagerProvider.get());
  }

  public static FullScreenSwipeViewModel_Factory create(
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeFetcher> camerasTreeFetcherProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DateTimeFormatHelper> dateTimeFormatHelperProvider,
      Provider<ServerManager> serverManagerProvider) {
    // Only forwards the five providers to the constructor. It adds no caching, so two calls give
    // two independent factories.
    return new FullScreenSwipeViewModel_Factory(camerasRepositoryFactoryProvider, camerasTreeFetcherProvider, pushNotificationRepositoryProvider, dateTimeFormatHelperProvider, serverManagerProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the view model without providers.
   * The parameter types all differ, so passing arguments in the wrong order fails to compile
   * rather than building a wrong object.
   */
  public static FullScreenSwipeViewModel newInstance(
      CamerasRepositoryFactory camerasRepositoryFactory, CamerasTreeFetcher camerasTreeFetcher,
      PushNotificationRepository pushNotificationRepository,
      DateTimeFormatHelper dateTimeFormatHelper, ServerManager serverManager) {
    return new FullScreenSwipeViewModel(camerasRepositoryFactory, camerasTreeFetcher, pushNotificationRepository, dateTimeFormatHelper, serverManager);
  }
}
