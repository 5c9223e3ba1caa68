/*
 * Dagger generates the implementation of this interface. Its create call passes the panel binding,
 * the timeline and player controllers, the camera, the full-screen controller, the state manager
 * and the GUI context to TimelineExportManager's assisted constructor.
 */
package com.valradex.mobile.Archive

import android.content.Context
import com.valradex.mobile.Fullscreen.FullScreenController
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.databinding.ArchivePanelLayoutBinding
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface TimelineExportManagerFactory {
    fun create(
        @Assisted binding: ArchivePanelLayoutBinding,
        @Assisted timelineController: ITimelineController,
        @Assisted camera: Camera,
        @Assisted playerController: IArchivePlayerController,
        @Assisted fullScreenController: FullScreenController,
        @Assisted archiveCurrentStateManager: ArchiveCurrentStateManager,
        @Assisted guiContext: Context
    ): TimelineExportManager
}
