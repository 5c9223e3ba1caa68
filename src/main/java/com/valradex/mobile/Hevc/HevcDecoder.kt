package com.valradex.mobile.Hevc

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

/**
 * requestId keys both the frame buffer map and the receiver set checked on each pass; channelId
 * appears only in log messages.
 */
class HevcDecoder(
    private val connectionServerManager: IConnectionServerManager,
    private val logger: ILogger,
    private val surface: Surface,
    private val requestId: String,
    private val fullScreenController: IFullScreenController,
    private val channelId: String,
    private val rotationMode: RotationMode,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Set only after the codec starts successfully and cleared by stop; while it is false, non-I
     * frames are dropped.
     */
    private var isDecodingProcessActive = false
    private var mediaCodec: MediaCodec?  = null
    /**
     * Reused for every dequeueOutputBuffer call; its fields are never read here.
     */
    private var bufferInfo = MediaCodec.BufferInfo()
    /**
     * Never reset, so the repeated feeding of the first frame happens once per decoder instance.
     */
    private var firstIFrameRepeatCount = 0
    /**
     * Milliseconds to wait when there is no buffer or frame, the type is unsupported, the codec
     * failed to start, or no input buffer is free.
     */
    private val errorDecodingDelay: Long = 50

    /**
     * Cancellation surfaces from ensureActive or delay; the codec is then stopped and the
     * exception is swallowed, so start returns normally.
     */
    suspend fun start() {
        try {
            decodingLoop()
        } catch (e: CancellationException) {
            stop()
        }
    }

    /**
     * Each call is guarded separately, so release is still attempted when stop throws.
     */
    private fun stop() {
        isDecodingProcessActive = false
        try {
            mediaCodec!!.stop()
        } catch (_: Exception) { }
        try {
            mediaCodec!!.release()
        } catch (_: Exception) { }
    }

    private suspend fun decodingLoop() {
        // Declared outside the try so the finally block can pace by the last dequeued frame, which
        // is null when the buffer was empty.
        var lastFrame: RawFrame? = null
        while (true) {
            coroutineScope.ensureActive()

            // When the request leaves the receiver set, the decoder shuts itself down and the loop
            // ends.
            if (!ConnectionServerManager.neededFrameReceivers.contains(requestId)) {
                println("!!!!! BIG ERROR HAPPEND HevcDecoder")
                stop()
                return
            }

            try {
                if (!connectionServerManager.channelIdsToFramesMap.containsKey(key = requestId)) {
                    delay(errorDecodingDelay)     //no frame buffer yet
                    continue
                }

                val frameBuffer = connectionServerManager.channelIdsToFramesMap[requestId]
                if (frameBuffer == null) {
                    continue
                }
                // These flags are forwarded on every pass while they stay set, not just once.
                if (frameBuffer.endOfArchive) {
                    fullScreenController.onEndOfArchive()
                }
                if (frameBuffer.pauseRequested) {
                    fullScreenController.pause()
                }
                val actualFrame = frameBuffer.dequeue()
                lastFrame = actualFrame
                if (actualFrame == null) {
                    delay(errorDecodingDelay)     //empty list
                    continue
                }
                val nalUnitsList = HevcNalUnitParser(logger).parseNalUnits(actualFrame)

                if (actualFrame.frameType != FrameType.HevcB &&
                    actualFrame.frameType != FrameType.HevcP &&
                    actualFrame.frameType != FrameType.HevcI) {
                    delay(errorDecodingDelay)     //unsupported frame type
                    continue
                }

                if (!isDecodingProcessActive) {
                    if (actualFrame.frameType == FrameType.HevcI) {
                        if (!tryStartDecodingProcess(HevcNalUnitParser(logger).getCodecInitInfo(actualFrame))) {
                            delay(errorDecodingDelay)     //decoder could not be started
                            continue
                        }
                    } else {
                        continue   //wait for an I frame
                    }
                }

                //the first frame is fed to the codec repeatedly before normal decoding
                while (firstIFrameRepeatCount < 20) {
                    // The counter starts at 0, so the first frame after start is fed 20 times at
                    // 50 ms intervals (about one second), plus once more below; later frames skip
                    // this loop because the counter stays at 20.
                    delay(errorDecodingDelay)
                    firstIFrameRepeatCount++
                    putFrameToMediaCodec(actualFrame, nalUnitsList)
                }
                putFrameToMediaCodec(actualFrame, nalUnitsList)

            } catch (e: Exception) {
                // Any failure on a single frame is logged and the loop carries on with the next
                // frame.
                logger.logError(
                    ex = e,
                    "b0dca185-6f49-4329-9804-35774e3ef420",
                    "fail decoding Hevc raw frame for channel ${channelId}",
                    beforeMinutes = 60
                )
            } finally {
                // finally also runs after continue, so every pass, including skipped ones, waits
                // calculateDelay(lastFrame).
                delay(BufferUtils.calculateDelay(lastFrame))
            }
        }
    }

    /**
     * dequeueInputBuffer waits up to 1000 microseconds; the Boolean result reports whether a frame
     * was rendered, and callers ignore it.
     */
    private suspend fun putFrameToMediaCodec(lastFrame: RawFrame, nalUnitsList: List<HevcNalUnit>): Boolean {
        val inputBufferIndex: Int = mediaCodec!!.dequeueInputBuffer(1000)
        if (inputBufferIndex >= 0) {
            val inputBuffer = mediaCodec!!.getInputBuffer(inputBufferIndex)!!
            inputBuffer.clear()

            val dataSize: Int = putFrameToInputCodecBuffer(inputBuffer, nalUnitsList)

            // Every frame is queued with presentation time 0 and the key-frame flag, whatever its
            // actual type.
            mediaCodec!!.queueInputBuffer(
                inputBufferIndex,
                0,
                dataSize,
                0,
                MediaCodec.BUFFER_FLAG_KEY_FRAME
            )

            // The output is polled without waiting, and at most one buffer is released per input;
            // passing true renders it to the surface.
            val outputBufferIndex = mediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)
            if (outputBufferIndex < 0) {
                return false
            }
            mediaCodec!!.releaseOutputBuffer(outputBufferIndex, true)
            fullScreenController.onFrameDecoded(lastFrame.dateTimeUtc, zoomNeeded = 0, requestId)
            return true
        } else {
            delay(errorDecodingDelay)
            return false
        }
    }

    /**
     * NAL units are written back to back in list order, so the returned sum equals the bytes
     * written; if they exceed the buffer's capacity, put throws BufferOverflowException, which the
     * loop catches.
     */
    private fun putFrameToInputCodecBuffer(inputBuffer: ByteBuffer, nalUnitsList: List<HevcNalUnit>): Int {
        var dataSize = 0
        nalUnitsList.forEach { nalUnit ->
            inputBuffer.put(nalUnit.byteArray)
            dataSize += nalUnit.byteArray.size
        }
        return dataSize
    }

    private fun tryStartDecodingProcess(hevcCodecInitInfo: HevcCodecInitInfo): Boolean {
        try {
            mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC)

            // The frame dimensions are read from the SPS.
            val initialFrameSize = HevcBytesParser().readFrameSize(hevcCodecInitInfo.sps.byteArray)
            val width = initialFrameSize.width
            val height = initialFrameSize.height

            // Quarter-turn modes swap the dimensions, so a 1920x1080 SPS yields 1080x1920.
            val mediaSize = when (rotationMode) {
                RotationMode.None -> Size(width, height)
                RotationMode.By180Degree -> Size(width, height)
                RotationMode.By90ClockwiseDegree -> Size(height, width)
                RotationMode.By90AntiClockwiseDegree -> Size(height, width)
            }
            val mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, mediaSize.width, mediaSize.height)
            // csd-0 is VPS, then SPS, then PPS; with sizes 24, 40 and 8 it is 72 bytes long, with
            // the SPS at offset 24 and the PPS at offset 64.
            val csd0 = ByteArray(hevcCodecInitInfo.vps.byteArray.size + hevcCodecInitInfo.sps.byteArray.size + hevcCodecInitInfo.pps.byteArray.size)
            hevcCodecInitInfo.vps.byteArray.copyInto(destination = csd0, destinationOffset = 0, startIndex = 0, endIndex = hevcCodecInitInfo.vps.byteArray.size)
            hevcCodecInitInfo.sps.byteArray.copyInto(destination = csd0, destinationOffset = hevcCodecInitInfo.vps.byteArray.size, startIndex = 0, endIndex = hevcCodecInitInfo.sps.byteArray.size)
            hevcCodecInitInfo.pps.byteArray.copyInto(destination = csd0, destinationOffset = hevcCodecInitInfo.vps.byteArray.size + hevcCodecInitInfo.sps.byteArray.size, startIndex = 0, endIndex = hevcCodecInitInfo.pps.byteArray.size)

            val rotationDegree = when (rotationMode) {
                RotationMode.None -> 0
                RotationMode.By180Degree -> 180
                RotationMode.By90AntiClockwiseDegree -> 270
                RotationMode.By90ClockwiseDegree -> 90
            }

            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd0))
            mediaFormat.setInteger(MediaFormat.KEY_ROTATION, rotationDegree)

            // The size is reported before configure, so the controller receives it even if
            // configure then fails.
            fullScreenController.onSizeCalculated(mediaSize)
            mediaCodec!!.configure(mediaFormat, surface, null, 0)
            mediaCodec!!.start()
            isDecodingProcessActive = true

            return true
        } catch (e: Exception) {
            logger.logError(
                ex = e,
                "7199c53b-5a42-48b6-a4e0-56e20b7353ee",
                "error start Hevc decoder for channel ${channelId}",
                30
            )
            try { mediaCodec?.release() } catch (_: Exception) { }
            mediaCodec = null
            return false
        }
    }
}
