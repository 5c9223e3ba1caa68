/*
 * Extends the video player controller contract with callbacks for changes to archive playback
 * speed and export mode. It also adds a write-storage permission request whose outcome is
 * delivered through the passed listener.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.Archive.ArchiveSpeedValues
import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.utils.PermissionResultListener

interface FullScreenController: VideoPlayerController {
    fun onArchiveSpeedChanged(newSpeed: ArchiveSpeedValues)
    fun onExportModeChanged(isExportModeActive: Boolean)
    fun requestWriteStoragePermission(listener: PermissionResultListener)
}
