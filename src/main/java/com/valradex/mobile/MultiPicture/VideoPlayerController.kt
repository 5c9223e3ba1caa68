/*
 * Callbacks from video decoding: each decoded frame with its time and cell index, errors,
 * unsupported format, computed size, readiness and end of archive.
 */
package com.valradex.mobile.MultiPicture

import android.util.Size

import java.time.LocalDateTime

interface VideoPlayerController {
    fun onFrameDecoded(frameTimeUtc: LocalDateTime, viewIndex: Int, fps: Float = 0f, size: Int = 0)
    fun onErrorDecoding(errorsCount: Int)
    fun onDecodingUnsupported()
    fun onSizeCalculated(newSize: Size)
    fun onDecoderReady()
    fun onEndOfArchive()
}
