/*
 * Plays a stream of JPEG frames into an image view using three coroutines that pass frames along
 * two bounded queues. One coroutine drains the channel into the raw queue, one decodes and rotates
 * bitmaps into the decoded queue, and one shows each bitmap on the main thread and reports to the
 * controller. Each queue holds at most fps times bufferSeconds entries and drops its oldest entry
 * when over. A subclass must set channel before baseStart, because the receiving loop ends at once
 * if it finds channel null.
 */
package com.valradex.mobile.CustomControls

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger

import java.time.LocalDateTime
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Seconds of frames each queue may hold; at 25 fps each queue caps at 75 frames.
 */
private const val bufferSeconds = 3

abstract class BaseMjpegPlayer(
    internal val mjpegPlayerController: VideoPlayerController,
    internal val mjpegVideoView: AppCompatImageView,
    private val rotationMode: RotationMode,
    private val logger: Logger,
    private val fps: Int,
    private val scope: CoroutineScope
) {
    protected var channel: Channel<RawFrame>? = null

    /**
     * Starts true so the display loop idles until baseStart has launched all loops.
     */
    protected var paused = true

    private val rawFramesQueue = ConcurrentLinkedQueue<RawFrame>()
    private val decodedFramesQueue = ConcurrentLinkedQueue<DecodedFrame>()

    /**
     * Stamped at start and at every shown frame, so it records when the view last changed.
     */
    protected var lastDisplayedFrameTime: LocalDateTime = LocalDateTime.MIN

    /**
     * Passed along with each shown frame's time to onFrameDecoded.
     */
    internal var viewIndex: Int = 0
    /**
     * Lets onSizeCalculated fire only for the first shown bitmap, until something resets this
     * flag.
     */
    internal var isSizeCalculated: Boolean = false
    /**
     * Pause between loop passes, for example 1000F / 25 = 40 ms.
     */
    private val framesDelayMs = (1000F / fps).toLong()

    private var framesReceivingJob: Job? = null
    private var framesDecodingJob: Job? = null
    private var framesDisplayingJob: Job? = null

    // region public

    protected fun baseStart() {
        // Stamped before the loops start, so a time from an earlier run is not kept.
        lastDisplayedFrameTime = LocalDateTime.now()
        startReceivingFrames(scope)
        startDecodingFramesLoop(scope)
        startDisplayingFramesLoop(scope)

        paused = false
    }

    protected fun baseStop() {
        paused = true
        framesReceivingJob?.cancel()
        framesDecodingJob?.cancel()
        framesDisplayingJob?.cancel()
        // Cancelling drops frames still buffered in the channel; setting it to null means the next
        // start needs a new channel.
        channel?.cancel()
        // The queues are not cleared here, so frames left in them can still be shown after a
        // restart.
        channel?.close()
        channel = null
    }

    abstract fun stop()

    // endregion public

    // region private

    private fun startReceivingFrames(scope: CoroutineScope) {
        framesReceivingJob?.cancel()
        framesReceivingJob = scope.launch {
            channel?.consumeEach {
                rawFramesQueue.add(element = it)
                // The check runs after adding, so at 25 fps the 76th frame evicts the oldest one.
                if (rawFramesQueue.size > fps * bufferSeconds) {
                    rawFramesQueue.remove(rawFramesQueue.first())
                }
            }
        }
    }

    private fun startDecodingFramesLoop(scope: CoroutineScope) {
        framesDecodingJob?.cancel()
        framesDecodingJob = scope.launch {
            while (true) {
                // poll returns null when the queue is empty; the loop then waits one interval.
                val rawFrame = rawFramesQueue.poll()
                if (rawFrame == null) {
                    delay(framesDelayMs)
                    continue
                }

                // The end marker stops playback; break leaves the loop even if stop also cancels
                // this job.
                if (rawFrame is RawFrame.EndOfArchiveFrame) {
                    mjpegPlayerController.onEndOfArchive()
                    stop()
                    break
                }

                val decodedFrame = decodeFrame(rawFrame)

                // Frames that fail to decode are skipped and never displayed.
                if (decodedFrame.bitmap == null) {
                    delay(framesDelayMs)
                    continue
                }

                decodedFramesQueue.add(decodedFrame)
                if (decodedFramesQueue.size > fps * bufferSeconds) {
                    decodedFramesQueue.remove(decodedFramesQueue.first())
                }

                // Decoding is paced at one frame per interval, so it cannot race ahead of the
                // display loop.
                delay(framesDelayMs)
            }
        }
    }

    private fun startDisplayingFramesLoop(scope: CoroutineScope) {
        framesDisplayingJob?.cancel()
        // The loop runs on IO; only the view and controller calls switch to Main.
        framesDisplayingJob = scope.launch(Dispatchers.IO) {
            while (true) {
                if (paused) {
                    delay(framesDelayMs)
                    continue
                }

                val decodedFrame = decodedFramesQueue.poll()
                if (decodedFrame == null) {
                    delay(framesDelayMs)
                    continue
                }

                val bitmap = decodedFrame.bitmap
                if (bitmap == null) {
                    delay(framesDelayMs)
                    continue
                }

                withContext(Dispatchers.Main) {
                    lastDisplayedFrameTime = LocalDateTime.now()
                    mjpegVideoView.setImageBitmap(decodedFrame.bitmap)
                    if (!isSizeCalculated) {
                        mjpegPlayerController.onSizeCalculated(Size(bitmap.width, bitmap.height))
                    }
                    // Set on every pass, but only the first pass reports a size.
                    isSizeCalculated = true
                    mjpegPlayerController.onFrameDecoded(decodedFrame.frameTimeUtc, viewIndex)
                }

                delay(framesDelayMs)
            }
        }
    }

    /**
     * Returns a null bitmap when the payload cannot be decoded or any exception occurs, and always
     * keeps the frame's timestamp.
     */
    private fun decodeFrame(rawFrame: RawFrame): DecodedFrame {
        return try {
            val bitmap = BitmapFactory.decodeByteArray(
                rawFrame.payload,
                0,
                rawFrame.payload.size,
            )

            if (bitmap != null) {
                val matrix = Matrix()
                val rotationAngle = when (rotationMode) {
                    RotationMode.By180Degree -> 180F
                    RotationMode.By90ClockwiseDegree -> 90F
                    // Angles are clockwise, so a 90° anticlockwise turn becomes 270.
                    RotationMode.By90AntiClockwiseDegree -> 270F
                    RotationMode.None -> 0F
                }

                matrix.postRotate(rotationAngle)

                // A 90 or 270 rotation swaps the sides, so 640x480 becomes 480x640, and that is
                // the size onSizeCalculated receives.
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true,
                )

                DecodedFrame(
                    bitmap = rotatedBitmap,
                    frameTimeUtc = rawFrame.dateTimeUtc
                )
            } else {
                DecodedFrame(bitmap = null, frameTimeUtc = rawFrame.dateTimeUtc)
            }
        } catch (ex: Exception) {
            logger.logError(
                ex = ex,
                typeId = "e3380d40-0e6d-46b7-8ed2-798e969abbb4",
                message = "fail decode mjpeg raw frame"
            )
            DecodedFrame(
                bitmap = null,
                frameTimeUtc = rawFrame.dateTimeUtc
            )
        }
    }

    /**
     * Pairs a bitmap with its source timestamp for onFrameDecoded.
     */
    private data class DecodedFrame(val bitmap: Bitmap?, val frameTimeUtc: LocalDateTime)

    // endregion private
}
