/*
 * Fills the seven injectable fields of a TreeView through Dagger's MembersInjector contract. Each
 * dependency arrives as a javax.inject Provider, which the constructor or create stores without
 * resolving it. injectMembers calls get on each provider and passes the result to a static setter
 * that assigns the TreeView field directly. One of these values, the adapter factory, is itself a
 * factory, so the view receives a means of building adapters with its own runtime arguments rather
 * than a finished adapter.
 */
package com.valradex.mobile.gui.tree;

import com.valradex.mobile.core.common.favorites.FavoritesProvider;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.DeviceInfoProvider;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreeView_MembersInjector implements MembersInjector<TreeView> {
  private final Provider<OneLevelTreeViewAdapterFactory> adapterFactoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  /**
   * Yields FavoritesProvider objects, so get returns a FavoritesProvider rather than another
   * javax.inject Provider; the same holds for deviceInfoProvider below.
   */
  private final Provider<FavoritesProvider> favoritesProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public TreeView_MembersInjector(Provider<OneLevelTreeViewAdapterFactory> adapterFactoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.favoritesProvider = favoritesProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * Arguments are positional and must follow the constructor's order.
   */
  public static MembersInjector<TreeView> create(
      Provider<OneLevelTreeViewAdapterFactory> adapterFactoryProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<FavoritesProvider> favoritesProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new TreeView_MembersInjector(adapterFactoryProvider, dialogHelperProvider, localizationServiceProvider, favoritesProvider, googleAnalyticsReporterProvider, deviceInfoProvider, serverManagerProvider);
  }

  /**
   * Resolves and writes the fields one at a time in the order listed. If a get throws, the earlier
   * fields are already written and the later ones stay unset.
   */
  @Override
  public void injectMembers(TreeView instance) {
    injectAdapterFactory(instance, adapterFactoryProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectFavoritesProvider(instance, favoritesProvider.get());
    injectGoogleAnalyticsReporter(instance, googleAnalyticsReporterProvider.get());
    injectDeviceInfoProvider(instance, deviceInfoProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
  }

  /**
   * Stores the factory, not an adapter. When the factory is an
   * OneLevelTreeViewAdapterFactory_Impl, each create call on it builds a new
   * OneLevelTreeViewAdapter.
   */
  public static void injectAdapterFactory(TreeView instance,
      OneLevelTreeViewAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectDialogHelper(TreeView instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectLocalizationService(TreeView instance,
      LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  public static void injectFavoritesProvider(TreeView instance,
      FavoritesProvider favoritesProvider) {
    instance.favoritesProvider = favoritesProvider;
  }

  public static void injectGoogleAnalyticsReporter(TreeView instance,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    instance.googleAnalyticsReporter = googleAnalyticsReporter;
  }

  public static void injectDeviceInfoProvider(TreeView instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * A plain field assignment with no null check, like the other setters.
   */
  public static void injectServerManager(TreeView instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }
}
