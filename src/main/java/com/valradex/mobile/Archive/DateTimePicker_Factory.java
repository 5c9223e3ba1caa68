/*
 * Builds DateTimePicker objects by combining three caller-supplied values with four services
 * pulled from injected providers. The constructor and create only store the providers. On each
 * call, get fetches one value from each provider and hands everything to newInstance, which calls
 * the DateTimePicker constructor directly.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.orientation.OrientationManager;

import java.time.LocalDateTime;

import javax.inject.Provider;

public final class DateTimePicker_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<OrientationManager> orientationManagerProvider;

  public DateTimePicker_Factory(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.orientationManagerProvider = orientationManagerProvider;
  }

  public DateTimePicker get(Context guiContext, LocalDateTime maxDateTime,
      LocalDateTime selectedDateTime) {
    // Every call asks each provider anew, in the order logger, rebranding, localization service,
    // orientation manager; whether pickers share a service instance depends on the provider, not
    // on this class.
    return newInstance(guiContext, maxDateTime, selectedDateTime, loggerProvider.get(), rebrandingProvider.get(), localizationServiceProvider.get(), orientationManagerProvider.get());
  }

  public static DateTimePicker_Factory create(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    return new DateTimePicker_Factory(loggerProvider, rebrandingProvider, localizationServiceProvider, orientationManagerProvider);
  }

  /**
   * Static, so code that already holds the services can build a picker without providers;
   * arguments pass to the constructor in the same order, context first.
   */
  public static DateTimePicker newInstance(Context guiContext, LocalDateTime maxDateTime,
      LocalDateTime selectedDateTime, Logger logger, IRebranding rebranding,
      LocalizationService localizationService, OrientationManager orientationManager) {
    return new DateTimePicker(guiContext, maxDateTime, selectedDateTime, logger, rebranding, localizationService, orientationManager);
  }
}
