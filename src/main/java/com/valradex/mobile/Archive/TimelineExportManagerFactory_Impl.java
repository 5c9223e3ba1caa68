/*
 * Implements TimelineExportManagerFactory by forwarding each create call to a
 * TimelineExportManager_Factory, which adds the dependencies that come from providers. Both static
 * methods wrap one Impl in an InstanceFactory so it can be handed out as a provider.
 */
package com.valradex.mobile.Archive;

import android.content.Context;

import com.valradex.mobile.Fullscreen.FullScreenController;
import com.valradex.mobile.core.common.models.Camera;
import com.valradex.mobile.databinding.ArchivePanelLayoutBinding;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TimelineExportManagerFactory_Impl implements TimelineExportManagerFactory {
  private final TimelineExportManager_Factory delegateFactory;

  TimelineExportManagerFactory_Impl(TimelineExportManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TimelineExportManager create(ArchivePanelLayoutBinding binding,
      ITimelineController timelineController, Camera camera,
      IArchivePlayerController playerController, FullScreenController fullScreenController,
      ArchiveCurrentStateManager archiveCurrentStateManager, Context guiContext) {
    // The argument order differs from the interface's. guiContext is the seventh create parameter
    // but the fifth get parameter, placed ahead of fullScreenController and
    // archiveCurrentStateManager.
    return delegateFactory.get(binding, timelineController, camera, playerController, guiContext, fullScreenController, archiveCurrentStateManager);
  }

  public static Provider<TimelineExportManagerFactory> create(
      TimelineExportManager_Factory delegateFactory) {
    return InstanceFactory.create(new TimelineExportManagerFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create, typed as Dagger's own Provider instead of the javax one.
   */
  public static dagger.internal.Provider<TimelineExportManagerFactory> createFactoryProvider(
      TimelineExportManager_Factory delegateFactory) {
    return InstanceFactory.create(new TimelineExportManagerFactory_Impl(delegateFactory));
  }
}
