/*
 * Builds PeriodPicker objects from five caller-supplied values and four services obtained from
 * injected providers. The providers are only stored at construction. On every call, get reads one
 * value from each provider and forwards them all to newInstance, which invokes the PeriodPicker
 * constructor.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import com.valradex.mobile.core.common.rebranding.IRebranding;
import com.valradex.mobile.core.common.services.LocalizationService;
import com.valradex.mobile.core.common.services.Logger;
import com.valradex.mobile.gui.orientation.OrientationManager;

import java.time.LocalDateTime;

import javax.inject.Provider;

public final class PeriodPicker_Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<IRebranding> rebrandingProvider;

  private final Provider<LocalizationService> localizationServiceProvider;

  private final Provider<OrientationManager> orientationManagerProvider;

  public PeriodPicker_Factory(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.rebrandingProvider = rebrandingProvider;
    this.localizationServiceProvider = localizationServiceProvider;
    this.orientationManagerProvider = orientationManagerProvider;
  }

  public PeriodPicker get(Context guiContext, LocalDateTime maxDateTime, LocalDateTime startDateTime,
      LocalDateTime endDateTime, boolean isPeriodLimited) {
    // The providers are queried in argument order, logger first and orientation manager last, once
    // per picker; the isPeriodLimited flag passes through unchanged.
    return newInstance(guiContext, maxDateTime, startDateTime, endDateTime, isPeriodLimited, loggerProvider.get(), rebrandingProvider.get(), localizationServiceProvider.get(), orientationManagerProvider.get());
  }

  public static PeriodPicker_Factory create(Provider<Logger> loggerProvider,
      Provider<IRebranding> rebrandingProvider,
      Provider<LocalizationService> localizationServiceProvider,
      Provider<OrientationManager> orientationManagerProvider) {
    return new PeriodPicker_Factory(loggerProvider, rebrandingProvider, localizationServiceProvider, orientationManagerProvider);
  }

  /**
   * Static, so code holding ready services can build a PeriodPicker without providers. The
   * parameter order must match the PeriodPicker constructor: startDateTime, endDateTime and
   * maxDateTime are all LocalDateTime, so the compiler would not catch a swap.
   */
  public static PeriodPicker newInstance(Context guiContext, LocalDateTime maxDateTime,
      LocalDateTime startDateTime, LocalDateTime endDateTime, boolean isPeriodLimited,
      Logger logger, IRebranding rebranding, LocalizationService localizationService,
      OrientationManager orientationManager) {
    return new PeriodPicker(guiContext, maxDateTime, startDateTime, endDateTime, isPeriodLimited, logger, rebranding, localizationService, orientationManager);
  }
}
