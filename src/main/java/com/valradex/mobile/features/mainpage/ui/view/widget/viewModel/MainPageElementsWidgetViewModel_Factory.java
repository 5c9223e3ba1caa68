/*
 * Builds MainPageElementsWidgetViewModel instances by combining a widget type chosen by the caller
 * with three dependencies pulled from injected providers. get() resolves the providers on every
 * call and hands all four values to newInstance. The constructor is only called from newInstance.
 * The static create is a plain alternative to calling the constructor.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget.viewModel;

import com.valradex.mobile.core.common.navigation.NavigationApi;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.features.mainpage.domain.MainPageRepository;
import com.valradex.mobile.features.mainpage.domain.MainPageWidgetType;
import com.valradex.mobile.features.mainpage.domain.navigation.MainPageNavigationDirections;

import javax.inject.Provider;

public final class MainPageElementsWidgetViewModel_Factory {
  /**
   * These fields hold providers rather than resolved objects, so each get() call fetches its
   * dependencies anew. Whether those are shared or fresh depends on how each provider is bound.
   */
  private final Provider<MainPageRepository> mainPageRepositoryProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider;

  public MainPageElementsWidgetViewModel_Factory(
      Provider<MainPageRepository> mainPageRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider) {
    this.mainPageRepositoryProvider = mainPageRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.navigationProvider = navigationProvider;
  }

  public MainPageElementsWidgetViewModel get(MainPageWidgetType widgetType) {
    // The providers are resolved in the order repository, device info, navigation. widgetType goes
    // in as the second argument to match the constructor's parameter order.
    return newInstance(mainPageRepositoryProvider.get(), widgetType, deviceInfoProvider.get(), navigationProvider.get());
  }

  public static MainPageElementsWidgetViewModel_Factory create(
      Provider<MainPageRepository> mainPageRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NavigationApi<MainPageNavigationDirections>> navigationProvider) {
    return new MainPageElementsWidgetViewModel_Factory(mainPageRepositoryProvider, deviceInfoProvider, navigationProvider);
  }

  /**
   * Lets code that already holds the resolved dependencies build the view model directly, skipping
   * the providers.
   */
  public static MainPageElementsWidgetViewModel newInstance(MainPageRepository mainPageRepository,
      MainPageWidgetType widgetType, DeviceInfoProvider deviceInfoProvider,
      NavigationApi<MainPageNavigationDirections> navigation) {
    return new MainPageElementsWidgetViewModel(mainPageRepository, widgetType, deviceInfoProvider, navigation);
  }
}
