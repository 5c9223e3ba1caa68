/*
 * Playback control contract: request archive from a time, one frame, pause, stop.
 */
package com.valradex.mobile.Archive

import java.time.LocalDateTime

interface IArchivePlayerController {
    fun requestArchive(newTime: LocalDateTime)
    fun requestOneFrame(newTime: LocalDateTime?)
    fun pause()
    fun stop()
}
