/*
 * Plays a stored sample frame by frame at its frame rate for as long as decoding is started. While
 * paused it waits without advancing, and it skips frames older than the last one shown.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.ext.soft
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun HevcH264Decoder.playSampleOnIo(sample: HevcH264Decoder.Sample) {
    // This is milliseconds per frame, so 25 fps gives 40 ms.
    val frameDelay = 1000f / sample.frameRate
    var frameIndex = 0
    while (frameIndex < sample.frames.size && isDecodingStarted) {
        if(paused) {
            delay(getEmptyQueueDelayMs())
            continue
        }
        // on failure the same frame is tried again after a pause
        try {
            val softFrame = sample.frames[frameIndex].soft()
            val frameDateTime = softFrame.get()?.dateTimeUtc
            // A frame with no time, a cleared reference or a time before lastFrameDateTime is
            // skipped without waiting, but the index still advances.
            if(frameDateTime != null && frameDateTime >= lastFrameDateTime) {
                val startTime = LocalDateTime.now()
                handleFrame(softFrame)
                // Handling time is subtracted from the interval: a 40 ms interval with 12 ms of
                // handling waits 28 ms, and a negative result makes delay return at once.
                val delay = frameDelay - ChronoUnit.MILLIS.between(startTime, LocalDateTime.now())
                val delayLong = delay.toLong()
                delay(delayLong)
            }
            frameIndex++
        } catch (_: CancellationException) {
            delay(getEmptyQueueDelayMs())
        } catch (e: Exception) {
            logger.logError(e, "150f55d2-338e-456e-a1dc-625224a7992f", "fail play sample")
            delay(getEmptyQueueDelayMs())
        }
    }
}
