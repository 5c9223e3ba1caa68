/*
 * Decodes H.264 frames for one request onto a Surface with MediaCodec, polling the frame buffer
 * stored under requestId in the connection manager's map. start runs decodingLoop until the
 * request drops out of the receiver set or the coroutine is cancelled, then tears the codec down.
 * Frames are skipped until an I-frame arrives; its SPS and PPS units configure and start the
 * codec. After that, every frame is split into NAL units and copied into a codec input buffer, and
 * any ready output is rendered with the controller notified. The mediaCodec field and the
 * isDecodingProcessStarted flag are shared by these steps, and stop clears the flag.
 */
package com.valradex.mobile.H264

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Size
import android.view.Surface
import com.valradex.mobile.Fullscreen.IFullScreenController
import com.valradex.mobile.Helpers.BufferUtils
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.Network.RawFrame
import com.valradex.mobile.NetworkDto.FrameType
import com.valradex.mobile.Storage.RotationMode
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class H264Decoder(
    private val connectionServerManager: IConnectionServerManager,
    private val logger: ILogger,
    private val surface: Surface,
    private val requestId: String,
    private val fullScreenController: IFullScreenController,
    private val channelId: String,
    private val rotationMode: RotationMode,
    private val coroutineScope: CoroutineScope
) {
    private var mediaCodec: MediaCodec? = null
    /**
     * Reused for every dequeueOutputBuffer call, which overwrites its contents each time.
     */
    private var bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
    /**
     * Reaches 20 after the first fed frame and is never reset, so the repeat loop in decodingLoop
     * runs only once per instance.
     */
    private var firstIFrameRepeatCount: Int = 0
    /**
     * Milliseconds passed to delay when no frame is queued, no input buffer is free, or codec
     * startup fails, and between repeats of the first frame.
     */
    private val errorDecodingDelay: Long = 50 //мс
    private var countDecoderCreatingErrors: Int = 0
    /**
     * While false, only H264I frames are accepted, and each one is used to try configuring the
     * codec; tryStartDecodingProcess sets it true and stop sets it false.
     */
    private var isDecodingProcessStarted: Boolean = false


    /**
     * stop() runs on cancellation and after a normal return from the loop; the cancellation is not
     * rethrown.
     */
    suspend fun start() {
        try {
            decodingLoop()
            stop()
        }
        catch (_: CancellationException) {
            stop()
        }
    }

    /**
     * Each call is wrapped separately, so release is still attempted when stop throws, including
     * for a codec that was never created.
     */
    private fun stop() {
        isDecodingProcessStarted = false

        try {
            mediaCodec?.stop()
        } catch (_: Exception) { }

        try {
            mediaCodec?.release()

        } catch (_: Exception) { }
    }

    private suspend fun decodingLoop() {
        // Declared outside the try so the finally block can pace the next pass by the most recent
        // dequeue, which is null when nothing was taken.
        var lastFrame: RawFrame? = null
        while (true) {
            coroutineScope.ensureActive()

            // Leaving this set is the normal way the loop returns, after which start calls stop.
            if (!ConnectionServerManager.neededFrameReceivers.contains(
                    requestId
                )
            ) {
                println("!!!!! BIG ERROR HAPPEND H264Decoder requestId = $requestId")
                return
            }
            try {
                // With no entry yet there are no frames for this request, so the loop waits and
                // polls again; the finally delay still runs on every continue.
                if (!connectionServerManager.channelIdsToFramesMap.containsKey(requestId)) {
                    delay(errorDecodingDelay)
                    continue
                }

                val buffer = connectionServerManager.channelIdsToFramesMap[requestId]

                if (buffer == null) {
                    continue
                }

                // These flags are forwarded on every pass where they are set, before any frame is
                // taken.
                if (buffer.endOfArchive) {
                    fullScreenController.onEndOfArchive()
                }

                if (buffer.pauseRequested) {
                    fullScreenController.pause()
                }

                val currentFrame = buffer.dequeue()
                lastFrame = currentFrame
                if (currentFrame == null) {
                    delay(errorDecodingDelay)
                    continue
                }

                // tryStartDecodingProcess needs SPS and PPS units, and only I-frames are used for
                // that attempt, so earlier frames are dropped.
                if (!isDecodingProcessStarted) {
                    if (currentFrame.frameType != FrameType.H264I) {
                        continue
                    }
                }

                //split frame to units
                val nalUnits = H264NalUnitsParser().parseNalUnits(currentFrame)


                // After a successful start, this same I-frame is also fed to the codec; on failure
                // it is dropped and the next I-frame gets a new attempt.
                if (!isDecodingProcessStarted) {
                    delay(200)
                    //если первый запуск идет, то пытаемся стартовать процесс декодирования
                    //будем слать кадр только при удачном попытке
                    val result =  tryStartDecodingProcess(nalUnits)

                    if (!result) {
                        countDecoderCreatingErrors++
                        delay(errorDecodingDelay)
                        continue
                    }
                }

                // feed the frame repeatedly until the first 20 repeats are done
                while (firstIFrameRepeatCount < 20) {
                    delay(errorDecodingDelay)
                    firstIFrameRepeatCount++
                    putFrameToMediaCodec(currentFrame, nalUnits)
                }

                // A frame is not retried when no input buffer frees up within the timeout; the
                // loop moves on to the next frame.
                putFrameToMediaCodec(currentFrame, nalUnits)

            } catch (ex: Exception) {
                logger.logError(
                    exception = ex,
                    correlationId = "da087783-a51b-411f-9d35-4f647a85da8f",
                    message = "error decoding loop H264 decoder for channel = $channelId",
                    flushDelay = 30,
                )
            } finally {
                // Runs after every pass, including continues and caught errors, so polling is
                // paced by the last dequeued frame.
                delay(BufferUtils.calculateDelay(lastFrame))
            }
        }
    }

    /**
     * Queues all NAL units of the frame into one input buffer, then polls output once without
     * waiting. Decoder output can lag input, so the buffer rendered here may belong to an earlier
     * frame, while onFrameDecoded reports this frame's dateTimeUtc.
     */
    private suspend fun putFrameToMediaCodec(frame: RawFrame, nalUnits: List<H264NalUnit>): Boolean {
        // Set by a successful tryStartDecodingProcess, which decodingLoop requires before calling
        // here.
        val codec = mediaCodec!!

        // Timeout in microseconds, as MediaCodec takes it.
        val inputIndex = codec.dequeueInputBuffer(1_000)

        if (inputIndex >= 0) {
            val byteBuffer = codec.getInputBuffer(inputIndex)!!
            byteBuffer.clear()
            val size = try {
                putFrameToInputCodecBuffer(byteBuffer, nalUnits)
            } catch (ex: Exception) {
                // Handing the dequeued slot back empty returns it to the codec before the error is
                // rethrown.
                codec.queueInputBuffer(inputIndex, 0, 0, 0L, 0)
                throw ex
            }
            // Every frame is queued with a presentation time of 0; timing is reported to the
            // controller instead.
            codec.queueInputBuffer(inputIndex, 0, size, 0L, 0)

            val outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)

            // Negative results, such as try-again or format and buffer change notices, return
            // without rendering.
            if (outputIndex < 0) {
                return false
            }

            codec.releaseOutputBuffer(outputIndex, true)
            fullScreenController.onFrameDecoded(frame.dateTimeUtc, 0, requestId)

            return true
        } else  {
            delay(errorDecodingDelay)
            return false
        }
    }

    /**
     * Keeps the last SPS and last PPS found in the list. On any exception, the partly created
     * codec is released and nulled so the next I-frame can retry from scratch.
     */
    private fun tryStartDecodingProcess(nalUnits: List<H264NalUnit>): Boolean {
        try {

            var sps: H264NalUnit? = null
            var pps: H264NalUnit? = null
            nalUnits.forEach { nalUnit ->
                when(nalUnit.h264NalUnitType) {
                    H264NalUnitType.Sps -> {
                        sps = nalUnit
                    }
                    H264NalUnitType.Pps -> {
                        pps = nalUnit
                    }
                    else -> { }
                }
            }

            if (sps != null && pps != null) {
                mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                val videoSize = H264BytesParser().readFrameSize(sps!!.byteArray)
                val w = videoSize.width
                val h = videoSize.height


                // The 90-degree modes swap dimensions; for example, a 1920x1080 stream with
                // By90ClockwiseDegree is configured and reported as 1080x1920.
                val adjustSize = when(rotationMode) {
                    RotationMode.None                    -> Size(w, h)
                    RotationMode.By180Degree             -> Size(w, h)
                    RotationMode.By90AntiClockwiseDegree -> Size(h, w)
                    RotationMode.By90ClockwiseDegree     -> Size(h, w)
                }

                val mediaFormat = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    adjustSize.width,
                    adjustSize.height
                )

                val rotationDegrees = when(rotationMode) {
                    RotationMode.None                    -> 0
                    RotationMode.By180Degree             -> 180
                    RotationMode.By90AntiClockwiseDegree -> 270
                    RotationMode.By90ClockwiseDegree     -> 90
                }

                // AVC codec-specific data: csd-0 carries the SPS bytes and csd-1 the PPS bytes.
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(sps!!.byteArray))
                mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps!!.byteArray))
                mediaFormat.setInteger(MediaFormat.KEY_ROTATION, rotationDegrees)

                fullScreenController.onSizeCalculated(adjustSize)

                mediaCodec!!.configure(mediaFormat, surface, null, 0)
                mediaCodec!!.start()

                isDecodingProcessStarted = true
                return true
            } else {
                logger.logError("error start H264 decoder for channel = $channelId" + "    sps || pps = null")
                return false
            }


        } catch (ex: Exception) {
            logger.logError(
                exception = ex,
                correlationId = "16eb1873-e8bb-46b1-9681-acaa31c18503",
                message = "error start H264 decoder for channel = $channelId",
                flushDelay = 30
            )
            try {
                mediaCodec?.release()
            } catch (_: Exception) { }
            mediaCodec = null
            return false
        }
    }

    /**
     * Copies the units back to back in list order and returns the byte total for queueInputBuffer;
     * a BufferOverflowException from put, when the units exceed the buffer's capacity, propagates
     * to putFrameToMediaCodec.
     */
    private fun putFrameToInputCodecBuffer(inputBuffer: ByteBuffer, nalUnits: List<H264NalUnit>): Int {
        var cutFrameSize = 0
        nalUnits.forEach {
            inputBuffer.put(it.byteArray)
            cutFrameSize += it.byteArray.size
        }
        return cutFrameSize
    }
}
