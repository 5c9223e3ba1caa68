/*
 * Plays one camera's frames into an image view. start runs a loop, paced by 1000/fps ms delays,
 * that reads the frame buffer the connection server manager keeps under requestId. On each pass
 * the loop either reports end of archive, asks the controller to pause, or decodes, rotates and
 * shows the next frame on the main thread. The loop ends when requestId leaves the needed
 * receivers set or the scope is cancelled. When enabled, it reports a lost connection after more
 * than 15 seconds without a shown frame.
 */
package com.valradex.mobile.MultiPicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.appcompat.widget.AppCompatImageView

import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.Network.RawFrame
import com.valradex.mobile.Storage.RotationMode

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MjpegPlayer(
    private val appCompatImageView: AppCompatImageView,
    private val requestId: String,
    private val fps: Int,
    private val mjpegPlayerController: IMjpegPlayerController,
    private val channelId: String,
    private val rotationMode: RotationMode,
    private val coroutineScope: CoroutineScope,
    private val viewIndex: Int
) : KoinComponent {

    /**
     * Koin resolves both fields lazily, on first use; the manager holds the per-request frame
     * buffers that this player drains.
     */
    private val logger: ILogger by inject()
    private val connectionServerManager: IConnectionServerManager by inject()

    /**
     * Set by start; while it is false, checkNoConnectionIfNeed returns at once and onNoConnection
     * is never sent.
     */
    private var needCheckNoConnection = false

    /**
     * Resetting the last frame time here makes the 15 second timer count from the start of
     * playback rather than from LocalDateTime.MIN. Cancellation ends the loop by exception, which
     * is swallowed so that start simply returns.
     */
    suspend fun start(needCheckNoConnection: Boolean) {
        this.needCheckNoConnection = needCheckNoConnection
        lastReceivedFrameTimeLocal = LocalDateTime.now()
        try {
            doWork()
        } catch (ignore: CancellationException) {
        }
    }

    private suspend fun doWork() {
        // Milliseconds between polls: fps 4 gives 250, and fps 3 gives 333 after truncation; fps 0
        // gives Infinity, which toLong turns into Long.MAX_VALUE.
        val delayTime = (1000.0 / fps).toLong()
        while (true) {
            coroutineScope.ensureActive()
            try {
                // The loop ends for good once requestId is no longer in the shared set of needed
                // receivers.
                if (!ConnectionServerManager.neededFrameReceivers.contains(requestId)) {
                    println("!!!!! BIG ERROR HAPPEND MjpegPlayer requestId = $requestId")
                    break
                }
                if (connectionServerManager.channelIdsToFramesMap.containsKey(requestId)) {
                    val buffer = connectionServerManager.channelIdsToFramesMap[requestId]
                    if (buffer != null) {
                        // Both flags are read on every pass, so while one stays set the controller
                        // gets onEndOfArchive or pause again each time and no frame is dequeued.
                        if (buffer.endOfArchive) {
                            mjpegPlayerController.onEndOfArchive()
                        } else {
                            if (buffer.pauseRequested) {
                                mjpegPlayerController.pause()
                            } else {
                                val frame: RawFrame? = buffer.dequeue()
                                if (frame != null) {
                                    // The time is refreshed only when a bitmap was produced, so
                                    // frames that fail to decode count as time without data.
                                    withContext(Dispatchers.Main) {
                                        val bitmap = decodeFrame(frame)
                                        if (bitmap != null) {
                                            lastReceivedFrameTimeLocal = LocalDateTime.now()
                                            appCompatImageView.setImageBitmap(bitmap)
                                            mjpegPlayerController.onFrameDecoded(
                                                frame.dateTimeUtc,
                                                viewIndex,
                                                requestId
                                            )
                                        }
                                        checkNoConnectionIfNeed()
                                    }
                                } else {
                                    // An empty buffer and a missing buffer both count toward the
                                    // no-connection timeout.
                                    checkNoConnectionIfNeed()
                                    delay(delayTime)
                                }
                            }
                        }
                    }
                } else {
                    checkNoConnectionIfNeed()
                    delay(delayTime)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and the loop goes on to the next pass.
                logger.logError(
                    e,
                    "db00a26e-b480-474e-83f0-4a1c1e965dbe",
                    "error decoding loop mjpeg decoder for channel $channelId"
                )
            } finally {
                delay(delayTime)
            }
        }
    }

    private var lastReceivedFrameTimeLocal: LocalDateTime = LocalDateTime.MIN
    /**
     * ChronoUnit.SECONDS truncates, so 15.9 seconds counts as 15 and does not fire, while 16 does;
     * once past the limit it fires on every pass until a frame is shown.
     */
    private fun checkNoConnectionIfNeed() {
        if (!needCheckNoConnection) return
        val secondWithoutData =
            ChronoUnit.SECONDS.between(lastReceivedFrameTimeLocal, LocalDateTime.now())
        if (secondWithoutData > 15) {
            mjpegPlayerController.onNoConnection(viewIndex)
        }
    }

    /**
     * Returns null when BitmapFactory cannot decode the payload or an exception is logged;
     * otherwise it returns a filtered, rotated copy, so a 640x480 frame with By90ClockwiseDegree
     * becomes 480x640.
     */
    private fun decodeFrame(rawFrame: RawFrame): Bitmap? {
        return try {
            val bitmap = BitmapFactory.decodeByteArray(rawFrame.payload, 0, rawFrame.payload.size)
                ?: return null
            val matrix = Matrix()
            val rotation = when (rotationMode) {
                RotationMode.By90ClockwiseDegree -> 90f
                RotationMode.By180Degree -> 180f
                RotationMode.By90AntiClockwiseDegree -> 270f
                RotationMode.None -> 0f
            }
            matrix.postRotate(rotation)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            logger.logError(e, "e3380d40-0e6d-46b7-8ed2-798e969abbb4", "fail decode mjpeg raw frame for channel $channelId")
            null
        }
    }
}
