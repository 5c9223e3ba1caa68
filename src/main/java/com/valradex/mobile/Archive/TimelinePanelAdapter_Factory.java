/*
 * Builds TimelinePanelAdapter objects from eight caller-supplied values plus a logger taken from a
 * provider on each get. newInstance holds the only constructor call and passes the logger last.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.core.common.services.Logger;

import java.time.LocalDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TimelinePanelAdapter_Factory {
  private final Provider<Logger> loggerProvider;

  /**
   * Only the logger comes from a provider. Everything that varies per adapter, such as interval
   * width, interval seconds or landscape mode, is passed to get.
   */
  public TimelinePanelAdapter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public TimelinePanelAdapter get(int intervalWidth, int intervalSec,
      ITimelineController timeController, Camera camera, LocalDateTime firstRoundedTime,
      ITimelineScaleManager timelineScaleManager, boolean isLandscapeMode,
      CoroutineScope scope) {
    // A new adapter is built on every call, and the logger provider is queried each time.
    return newInstance(intervalWidth, intervalSec, timeController, camera, firstRoundedTime, timelineScaleManager, isLandscapeMode, scope, loggerProvider.get());
  }

  public static TimelinePanelAdapter_Factory create(Provider<Logger> loggerProvider) {
    return new TimelinePanelAdapter_Factory(loggerProvider);
  }

  public static TimelinePanelAdapter newInstance(int intervalWidth,
      int intervalSec, ITimelineController timeController, Camera camera,
      LocalDateTime firstRoundedTime, ITimelineScaleManager timelineScaleManager,
      boolean isLandscapeMode, CoroutineScope scope, Logger logger) {
    return new TimelinePanelAdapter(intervalWidth, intervalSec, timeController, camera, firstRoundedTime, timelineScaleManager, isLandscapeMode, scope, logger);
  }
}
