/*
 * Builds FullscreenMediator objects from six values given at call time plus an export manager,
 * localization service and logger drawn from Providers. get is the path used through
 * FullscreenMediatorFactory_Impl. newInstance is the bare constructor call and takes all nine
 * values directly.
 */
package com.valradex.mobile.Fullscreen;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.valradex.mobile.Archive.ExportManager;
import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.features.events.ui.EventsPanel;

import javax.inject.Provider;

public final class FullscreenMediator_Factory {
  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<Logger> loggerProvider;

  public FullscreenMediator_Factory(Provider<ExportManager> exportManagerProvider,
      Provider<LocalizationService> localizationServiceProvider, Provider<Logger> loggerProvider) {
    this.exportManagerProvider = exportManagerProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Calls each of the three Providers once per mediator, in the order export, localization,
   * logger. Their results go after the six caller values.
   */
  public FullscreenMediator get(Context guiContext, Camera camera,
      FullScreenController fullScreenController, FullscreenViewModel fullscreenViewModel,
      EventsPanel eventsPanel, LifecycleOwner lifecycleOwner) {
    return newInstance(guiContext, camera, fullScreenController, fullscreenViewModel, eventsPanel, lifecycleOwner, exportManagerProvider.get(), localizationServiceProvider.get(), loggerProvider.get());
  }

  /**
   * Same as the constructor: it only stores the Providers and calls none of them.
   */
  public static FullscreenMediator_Factory create(Provider<ExportManager> exportManagerProvider,
      Provider<LocalizationService> localizationServiceProvider, Provider<Logger> loggerProvider) {
    return new FullscreenMediator_Factory(exportManagerProvider, localizationServiceProvider, loggerProvider);
  }

  /**
   * No Providers are involved: the arguments go straight to the FullscreenMediator constructor.
   * That constructor takes the six runtime values first and the three services last, and this list
   * must stay in step with it.
   */
  public static FullscreenMediator newInstance(Context guiContext, Camera camera,
      FullScreenController fullScreenController, FullscreenViewModel fullscreenViewModel,
      EventsPanel eventsPanel, LifecycleOwner lifecycleOwner, ExportManager exportManager,
      LocalizationService localizationService, Logger logger) {
    return new FullscreenMediator(guiContext, camera, fullScreenController, fullscreenViewModel, eventsPanel, lifecycleOwner, exportManager, localizationService, logger);
  }
}
