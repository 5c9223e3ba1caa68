/*
 * Buffers incoming raw video frames for playback. It either keeps just the first frame or keeps a
 * FIFO queue capped at maxBufferSize. When both time bounds are set, frames outside the window are
 * discarded. A frame beyond the far end in the playback direction also sets pauseRequested for the
 * caller to act on. Frames go in with enqueue as they arrive and come out oldest first with
 * dequeue.
 */
package com.valradex.mobile.Helpers

import com.valradex.mobile.Network.RawFrame
import java.time.LocalDateTime
import java.util.Deque
import java.util.LinkedList

class VideoFrameBuffer(
    private val maxBufferSize: Int,
    private val onlyOneFrame: Boolean,
    private val isForward: Boolean,
    private val minAvailableTime: LocalDateTime?,
    private val maxAvailableTime: LocalDateTime?,
) {
    private var oneFrame: RawFrame? = null
    private val framesQueue: Deque<RawFrame> = LinkedList()
    var pauseRequested = false
    var endOfArchive = false

    fun enqueue(rawFrame: RawFrame) {
        if (minAvailableTime != null && maxAvailableTime != null) {
            if (isForward) {
                // In forward playback, a frame after maxAvailableTime means the end was reached,
                // so the buffer asks for a pause. A frame before minAvailableTime is skipped
                // silently. Backward playback mirrors this.
                if (rawFrame.dateTimeUtc > maxAvailableTime) {
                    pauseRequested = true
                    return
                }
                if (rawFrame.dateTimeUtc < minAvailableTime) {
                    return
                }
            }

            if (!isForward) {
                if (rawFrame.dateTimeUtc < minAvailableTime) {
                    pauseRequested = true
                    return
                }
                if (rawFrame.dateTimeUtc > maxAvailableTime) {
                    return
                }
            }
        }
        if (onlyOneFrame) {
            // Only the first accepted frame is kept, and later frames are ignored.
            if (oneFrame == null)
                oneFrame = rawFrame
            return
        }
        framesQueue.addLast(rawFrame)
        // With maxBufferSize 3 and three frames queued, a fourth frame evicts the oldest one. A
        // zero or negative size leaves the queue empty after every add, because the cap is coerced
        // to 0.
        if (framesQueue.size > maxBufferSize) {
            // Drop the oldest frames so the queue does not exceed maxBufferSize
            val framesToDelete = framesQueue.size - maxBufferSize.coerceAtLeast(0)
            (0 until framesToDelete).forEach { _ -> framesQueue.removeFirst() }
        }
    }

    fun dequeue(): RawFrame? {
        if (onlyOneFrame) {
            // oneFrame is not cleared here, so each call returns the same frame until the buffer
            // is replaced.
            return if (oneFrame != null) oneFrame else null
        }

        return if (framesQueue.size == 0)
            null
        else framesQueue.removeFirst()
    }
}
