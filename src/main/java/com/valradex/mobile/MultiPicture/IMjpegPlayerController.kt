/*
 * Callbacks that an MJPEG player sends to the owner of the views it draws into.
 */
package com.valradex.mobile.MultiPicture

import java.time.LocalDateTime

interface IMjpegPlayerController {
    fun onFrameDecoded(frameTimeUtc: LocalDateTime, viewIndex: Int, requestId: String)
    fun onNoConnection(viewIndex: Int)
    fun onEndOfArchive()
    fun pause()
}
