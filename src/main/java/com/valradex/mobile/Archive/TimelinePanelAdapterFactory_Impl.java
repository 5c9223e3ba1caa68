/*
 * Implements TimelinePanelAdapterFactory by forwarding create to a TimelinePanelAdapter_Factory,
 * which adds the logger from its provider. The static methods wrap a single Impl in an
 * InstanceFactory for use as a provider.
 */
package com.valradex.mobile.Archive;

import com.valradex.mobile.core.common.models.Camera;

import dagger.internal.InstanceFactory;

import java.time.LocalDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TimelinePanelAdapterFactory_Impl implements TimelinePanelAdapterFactory {
  private final TimelinePanelAdapter_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside the package gets an instance only through
   * the static create methods.
   */
  TimelinePanelAdapterFactory_Impl(TimelinePanelAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TimelinePanelAdapter create(int intervalWidth,
      int intervalSec, ITimelineController timeController, Camera camera,
      LocalDateTime firstRoundedTime, ITimelineScaleManager timelineScaleManager,
      boolean isLandscapeMode, CoroutineScope scope) {
    // All eight arguments pass through in the interface's own order; only the logger is added
    // downstream.
    return delegateFactory.get(intervalWidth, intervalSec, timeController, camera, firstRoundedTime, timelineScaleManager, isLandscapeMode, scope);
  }

  public static Provider<TimelinePanelAdapterFactory> create(
      TimelinePanelAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new TimelinePanelAdapterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TimelinePanelAdapterFactory> createFactoryProvider(
      TimelinePanelAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new TimelinePanelAdapterFactory_Impl(delegateFactory));
  }
}
