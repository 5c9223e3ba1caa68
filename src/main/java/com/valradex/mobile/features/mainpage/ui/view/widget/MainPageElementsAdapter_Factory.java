/*
 * Builds MainPageElementsAdapter instances that combine injected dependencies with values known
 * only at call time. The six providers are stored at construction. Each get call pulls a value
 * from every provider and passes those values, together with the gesture listener, controller and
 * cell size, to newInstance. newInstance in turn calls the adapter constructor. Whether a provider
 * returns a shared object or a new one is decided by the provider, not here.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget;

import android.content.Context;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.core.common.utils.PreviewsStorage;
import com.valradex.mobile.features.mainpage.domain.MainPageElement;
import com.valradex.mobile.gui.listener.GestureListener;
import com.valradex.mobile.gui.viewGrids.ViewGridMiniPreviewBuilder;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainPageElementsAdapter_Factory {
  // Held as providers rather than values, so each dependency is resolved when get runs, not when
  // this factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<PreviewsStorage> previewsStorageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  public MainPageElementsAdapter_Factory(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreviewsStorage> previewsStorageProvider, Provider<Logger> loggerProvider,
      Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.contextProvider = contextProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.previewsStorageProvider = previewsStorageProvider;
    this.loggerProvider = loggerProvider;
    this.viewGridMiniPreviewBuilderProvider = viewGridMiniPreviewBuilderProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  // Calls each of the six providers once per adapter. googleAnalyticsReporter is placed after
  // cellSize because that is the adapter constructor's parameter order. cellSize is passed on
  // without any range check.
  public MainPageElementsAdapter get(GestureListener<MainPageElement> gestureListener,
      MainPageElementsController controller, int cellSize) {
    return newInstance(contextProvider.get(), serverManagerProvider.get(), previewsStorageProvider.get(), loggerProvider.get(), viewGridMiniPreviewBuilderProvider.get(), gestureListener, controller, cellSize, googleAnalyticsReporterProvider.get());
  }

  // Static shortcut for the constructor; it stores the providers and does not call any of them.
  public static MainPageElementsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<PreviewsStorage> previewsStorageProvider, Provider<Logger> loggerProvider,
      Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new MainPageElementsAdapter_Factory(contextProvider, serverManagerProvider, previewsStorageProvider, loggerProvider, viewGridMiniPreviewBuilderProvider, googleAnalyticsReporterProvider);
  }

  // Builds an adapter from values the caller already holds, with no provider involved. Arguments
  // must follow the adapter constructor's order, and none of them is checked here.
  public static MainPageElementsAdapter newInstance(Context context, ServerManager serverManager,
      PreviewsStorage previewsStorage, Logger logger,
      ViewGridMiniPreviewBuilder viewGridMiniPreviewBuilder,
      GestureListener<MainPageElement> gestureListener, MainPageElementsController controller,
      int cellSize, GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new MainPageElementsAdapter(context, serverManager, previewsStorage, logger, viewGridMiniPreviewBuilder, gestureListener, controller, cellSize, googleAnalyticsReporter);
  }
}
