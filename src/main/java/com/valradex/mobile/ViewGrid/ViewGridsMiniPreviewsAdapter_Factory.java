/*
 * Builds ViewGridsMiniPreviewsAdapter objects by combining four arguments given at call time with
 * five dependencies drawn from providers. The call-time arguments are the coroutine scope, the
 * grid elements, the mode and the listener. get reads every provider anew on each call and hands
 * everything to newInstance, which calls the adapter constructor in its own argument order.
 */
package com.valradex.mobile.ViewGrid;

import android.content.Context;

import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.viewGrids.ViewGridMiniPreviewBuilder;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Not a Provider itself: it has no no-argument get, so ViewGridsMiniPreviewsAdapterFactory_Impl
 * wraps it to expose a create method.
 */
public final class ViewGridsMiniPreviewsAdapter_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider;

  private final Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider;

  /**
   * Keeps the providers unread until get, so each new adapter receives the values the providers
   * return at that time, not values captured when the factory was built.
   */
  public ViewGridsMiniPreviewsAdapter_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.viewGridMiniPreviewBuilderProvider = viewGridMiniPreviewBuilderProvider;
    this.googleAnalyticsReporterProvider = googleAnalyticsReporterProvider;
  }

  /**
   * Context is fetched first and placed before the runtime arguments, followed by logger,
   * localization service, preview builder and analytics. newInstance expects exactly this order;
   * for example, scope is the second argument and listener the fifth.
   */
  public ViewGridsMiniPreviewsAdapter get(CoroutineScope scope,
      List<ViewGridElement> viewGridElements, ViewGridsMode mode,
      ViewGridsItemsListener listener) {
    return newInstance(contextProvider.get(), scope, viewGridElements, mode, listener, loggerProvider.get(), localizationServiceProvider.get(), viewGridMiniPreviewBuilderProvider.get(), googleAnalyticsReporterProvider.get());
  }

  public static ViewGridsMiniPreviewsAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<LocalizationService> localizationServiceProvider,
      Provider<ViewGridMiniPreviewBuilder> viewGridMiniPreviewBuilderProvider,
      Provider<GoogleAnalyticsReporter> googleAnalyticsReporterProvider) {
    return new ViewGridsMiniPreviewsAdapter_Factory(contextProvider, loggerProvider, localizationServiceProvider, viewGridMiniPreviewBuilderProvider, googleAnalyticsReporterProvider);
  }

  /**
   * Takes every value ready-made, so an adapter can be built without any provider; the list and
   * listener are passed on as given, with no copy or null check here.
   */
  public static ViewGridsMiniPreviewsAdapter newInstance(Context context,
      CoroutineScope scope, List<ViewGridElement> viewGridElements,
      ViewGridsMode mode, ViewGridsItemsListener listener, Logger logger,
      LocalizationService localizationService, ViewGridMiniPreviewBuilder viewGridMiniPreviewBuilder,
      GoogleAnalyticsReporter googleAnalyticsReporter) {
    return new ViewGridsMiniPreviewsAdapter(context, scope, viewGridElements, mode, listener, logger, localizationService, viewGridMiniPreviewBuilder, googleAnalyticsReporter);
  }
}
