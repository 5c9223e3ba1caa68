/*
 * Builds MainPageAdapter objects from four values known only at call time (the lifecycle owner,
 * span count and two controllers) plus nine dependencies read from providers. The constructor and
 * create only store the providers, and nothing is fetched until get runs. get reads one value from
 * every provider on each call and passes all thirteen arguments to newInstance, which calls the
 * adapter's constructor directly.
 */
package com.valradex.mobile.features.mainpage.ui.view.page;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory;
import com.valradex.mobile.cameras.domain.CamerasTreeManager;
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageElementController;
import com.valradex.mobile.features.mainpage.ui.view.items.MainPageWidgetController;
import com.valradex.mobile.health.domain.SystemHealthManager;
import com.valradex.mobile.preview.domain.PreviewManager;
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory;

import javax.inject.Provider;

public final class MainPageAdapter_Factory {
  /**
   * The nine provider fields are kept for the factory's lifetime and are read once per get call,
   * never during construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider;

  private final Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider;

  private final Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider;

  private final Provider<SystemHealthManager> systemHealthManagerProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Each provider is stored as given with no null check, so a null provider fails only later, when
   * get calls it.
   */
  public MainPageAdapter_Factory(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider,
      Provider<SystemHealthManager> systemHealthManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.viewGridsRepositoryFactoryProvider = viewGridsRepositoryFactoryProvider;
    this.camerasRepositoryFactoryProvider = camerasRepositoryFactoryProvider;
    this.camerasTreeManagerProvider = camerasTreeManagerProvider;
    this.systemHealthManagerProvider = systemHealthManagerProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * The context provider is read first, then the rest in constructor order after the caller's
   * arguments. Whether each read gives a new object or a shared one depends on the provider, not
   * on this class.
   */
  public MainPageAdapter get(LifecycleOwner lifecycleOwner, int widgetSpanCount,
      MainPageWidgetController widgetController, MainPageElementController elementController) {
    // Thirteen arguments in total: context, the four caller values, then the remaining eight
    // provider values.
    return newInstance(contextProvider.get(), lifecycleOwner, widgetSpanCount, widgetController, elementController, serverManagerProvider.get(), previewManagerProvider.get(), localizationServiceProvider.get(), viewGridsRepositoryFactoryProvider.get(), camerasRepositoryFactoryProvider.get(), camerasTreeManagerProvider.get(), systemHealthManagerProvider.get(), googleAnalyticsReporterProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same nine providers
   * in the same order.
   */
  public static MainPageAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridsRepositoryFactory> viewGridsRepositoryFactoryProvider,
      Provider<CamerasRepositoryFactory> camerasRepositoryFactoryProvider,
      Provider<CamerasTreeManager<Camera>> camerasTreeManagerProvider,
      Provider<SystemHealthManager> systemHealthManagerProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new MainPageAdapter_Factory(contextProvider, serverManagerProvider, previewManagerProvider, localizationServiceProvider, viewGridsRepositoryFactoryProvider, camerasRepositoryFactoryProvider, camerasTreeManagerProvider, systemHealthManagerProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Builds an adapter from ready values without providers. The values go straight through, so the
   * argument order must match MainPageAdapter's constructor exactly; for example, widgetSpanCount
   * stays third and googleAnalyticsReporter last.
   */
  public static MainPageAdapter newInstance(Context context, LifecycleOwner lifecycleOwner,
      int widgetSpanCount, MainPageWidgetController widgetController,
      MainPageElementController elementController, ServerManager serverManager,
      PreviewManager previewManager, LocalizationService localizationService,
      ViewGridsRepositoryFactory viewGridsRepositoryFactory,
      CamerasRepositoryFactory camerasRepositoryFactory,
      CamerasTreeManager<Camera> camerasTreeManager, SystemHealthManager systemHealthManager,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new MainPageAdapter(context, lifecycleOwner, widgetSpanCount, widgetController, elementController, serverManager, previewManager, localizationService, viewGridsRepositoryFactory, camerasRepositoryFactory, camerasTreeManager, systemHealthManager, googleAnalyticsReporter);
  }
}
