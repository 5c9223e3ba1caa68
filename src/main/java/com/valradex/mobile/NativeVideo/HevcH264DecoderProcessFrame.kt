/*
 * Handles one frame. An end-of-archive marker stops playback. Other frames go to the H.264 or HEVC
 * path chosen by videoStreamFormat. For frames that were processed and not buffered, it stores the
 * frame time in lastFrameDateTime, which the sample player compares against, and reports that time
 * to the controller on the main thread.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.RawFrame
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun HevcH264Decoder.handleFrameOnIo(frame: SoftReference<RawFrame>) {
    try {
        if(frame.get() is RawFrame.EndOfArchiveFrame) {
            videoPlayerController.onEndOfArchive()
            return
        }
        logBFramesIfNeed(frame)
        // Any format other than H264 or Hevc counts as not processed.
        val isFrameProcessed = when(videoStreamFormat) {
            VideoStreamFormat.H264 -> tryHandleH264Frame(frame)
            VideoStreamFormat.Hevc -> tryHandleHevcFrame(frame)
            else -> false
        }
        // The soft reference is read again at each step, so if it has been cleared, nothing is
        // recorded or reported.
        if(frame.get()?.isBuffered == true || !isFrameProcessed) return

        frame.get()?.dateTimeUtc?.let { frameDateTime ->
            lastFrameDateTime = frameDateTime
            scope.launch(Dispatchers.Main) {
                // Each queue entry counts as 15 frames: 2 queued entries and 3 buffered frames
                // report 33.
                val buffered = queue.size * 15 + framesBuffer.size
                videoPlayerController.onFrameDecoded(
                    frameDateTime,
                    0,
                    fps,
                    buffered
                )
            }
        }
    } catch (e: Exception) {
        // Errors are logged and not rethrown.
        logger.logError(e, "2ba6234d-1aec-45bc-ae72-ecb363d833fc", "fail handle frame")
    }
}
