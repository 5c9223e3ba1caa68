/*
 * Callbacks a full-screen controller handles on top of MJPEG playback: frame and connection
 * timeouts, the computed video size, export mode changes, and write-storage permission, with a
 * semaphore tied to media permission requests.
 */
package com.valradex.mobile.Fullscreen

import android.util.Size

import com.valradex.mobile.MultiPicture.IMjpegPlayerController

import java.util.concurrent.Semaphore

interface IFullScreenController: IMjpegPlayerController {
    public val writeStoragePermissionResult: PermissionResult
    public val mediaPermissionRequestSemaphore: Semaphore
    fun onWaitingFrameTimeoutElapsed()
    fun onLostConnectionTimeoutElapsed()
    fun onSizeCalculated(newSize: Size)
    fun requestPermissionWriteStorage()
    fun onExportModeChanged(isExportModeActive: Boolean)
}
