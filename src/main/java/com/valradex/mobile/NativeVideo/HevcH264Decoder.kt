/*
 * Decodes a stream of H.264 or HEVC frames from a channel into a Surface through an Android
 * MediaCodec. A coroutine started in init reads every frame. The first key frame that yields a
 * codec configuration creates and starts the decoder, then starts a loop that plays queued
 * samples. In Straight mode, and for frames flagged as buffered, each frame goes straight to the
 * codec. Otherwise frames are gathered into 16-frame samples with a smoothed frame rate and put on
 * a queue of soft references for that loop. The codec, the started flag and the queue are shared
 * by these coroutines and by stop(), which ends the loop by clearing the started flag.
 */
package com.valradex.mobile.NativeVideo

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Size
import android.view.Surface
import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.NativeVideoFpsHelper
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.dto.FrameType
import com.valradex.mobile.core.common.services.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.lang.ref.SoftReference
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume

/**
 * Wait before the decoding loop's first poll and whenever the sample queue has nothing playable.
 */
private val bufferingTimeMs = 50L
private val framesBufferSize = 15
/**
 * How many times the first key frame is fed to the codec in Straight mode; Buffered mode feeds it
 * once.
 */
private val initialFrameRepeatCount = 5
/**
 * Wait before retrying when the codec has neither a free input buffer nor a ready output buffer.
 */
private val decoderIsBusyDelayMs = 25L

/**
 * The assisted parameters come from HevcH264DecoderFactory, one decoder per channel; Dagger
 * injects the logger and the reporter.
 */
class HevcH264Decoder @AssistedInject constructor(
    @Assisted internal val videoPlayerController: VideoPlayerController,
    @Assisted internal val channelId: String,
    @Assisted private val channel: Channel<RawFrame>,
    @Assisted internal val scope: CoroutineScope,
    @Assisted private var mode: Mode,
    internal val logger: Logger,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    ) {

    internal val h264NalUnitsParser: H264NalUnitsParser by lazy { H264NalUnitsParser() }
    internal val hevcNalUnitParser: HevcNalUnitParser by lazy { HevcNalUnitParser(logger) }
    /**
     * Null until a decoder is created, and set back to null when creation fails.
     */
    internal var mediaCodec: MediaCodec? = null
    /**
     * Set once a decoder is created and fed its first frame. While it is false, the channel
     * coroutine retries starting on every frame. The decoding loop runs only while it is true.
     */
    internal var isDecodingStarted: Boolean = false
    /**
     * Starts true; start() and play() clear it, pause() and stop() set it.
     */
    internal var paused: Boolean = true
    internal var rotationMode: RotationMode = RotationMode.None
    internal var videoStreamFormat: VideoStreamFormat = VideoStreamFormat.NotSelected
    /**
     * Reused by every dequeueOutputBuffer call; start() replaces it.
     */
    private var bufferInfo: MediaCodec.BufferInfo =  MediaCodec.BufferInfo()
    internal var surface: Surface? = null
    /**
     * Consecutive decoder creation failures, passed to the controller on each failure.
     */
    private var countDecoderCreatingErrors: Int = 0

    /**
     * Cleared by the decoding loop each time it finds no playable sample.
     */
    private var isInitialFramesBufferDecoded: Boolean = false
    /**
     * Smoothed frame rate; 0 until the first sample is built, when it is seeded from that sample's
     * measured rate.
     */
    internal var fps: Float = 0F
    /**
     * Frames collected for the next sample; locked on itself because stop() clears it from another
     * thread.
     */
    internal val framesBuffer = arrayListOf<RawFrame>()

    /**
     * A batch of frames and the frame rate the decoding loop plays them at.
     */
    data class Sample(var frames: List<RawFrame>, var frameRate: Float)

    /**
     * Filled by fillFramesBuffer and polled by the decoding loop. Soft references let the runtime
     * drop samples under memory pressure; a dropped sample reads as null and is treated like an
     * empty queue.
     */
    internal var queue: ConcurrentLinkedQueue<SoftReference<Sample>> = ConcurrentLinkedQueue()

    fun getEmptyQueueDelayMs(): Long {
        return bufferingTimeMs
    }

    internal var lastFrameDateTime: LocalDateTime = LocalDateTime.MIN

    /**
     * Keeps the B-frame analytics event to at most one per decoder.
     */
    private var wasBFramesLogged: Boolean = false

    /**
     * Straight sends every frame to the codec as it arrives; Buffered groups frames not flagged as
     * buffered into samples for the decoding loop.
     */
    enum class Mode {
        Buffered,
        Straight
    }

    /**
     * Result of decoder creation, turned into controller callbacks by handleDecoderState.
     */
    enum class DecoderState {
        Ready,
        Failure,
        Unsupported
    }

    init {
        scope.launch(Dispatchers.IO) {
            synchronized(framesBuffer) { framesBuffer.clear() }
            var counter = 0
            // consume cancels the channel when this loop ends or throws, so the channel is not
            // read again after this coroutine stops.
            channel.consume {
                for (frame in channel) {
                    val frameRef = frame.soft()
                    // A frame that is not a key frame returns false here, so the check repeats on
                    // every frame until a key frame succeeds. On success the same frame is also
                    // passed on below, after tryStartDecoding has already fed it to the codec.
                    if (!isDecodingStarted) {
                        tryStartDecoding(frameRef)
                    }
                    if (mode == Mode.Straight || frame.isBuffered) {
                        handleFrame(frameRef)
                    } else {
                        // every 16 frames the collected buffer is turned into a sample
                        val needReset = counter > 15
                        if (needReset) {
                            counter = 0
                        }
                        fillFramesBuffer(frame, needReset)
                        counter++
                    }
                }
            }
        }
    }

    /**
     * Creation reads surface and rotationMode, so they apply only to a decoder created after this
     * call; the codec itself is created when the next key frame arrives.
     */
    fun start(surface: Surface, rotationMode: RotationMode, videoStreamFormat: VideoStreamFormat, mode: Mode = Mode.Buffered) {
        this.surface = surface
        this.videoStreamFormat = videoStreamFormat
        this.rotationMode = rotationMode
        paused = false
        bufferInfo =  MediaCodec.BufferInfo()
        this.mode = mode
    }

    fun play() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    /**
     * Clearing isDecodingStarted ends the decoding loop at its next check and lets the next key
     * frame create a new decoder. Errors from stop and release are ignored, so both calls are
     * always attempted.
     */
    fun stop() {
        isDecodingStarted = false
        paused = true
        synchronized(framesBuffer) { framesBuffer.clear() }
        queue.clear()
        try {
            mediaCodec?.stop()
        } catch (ex: Exception) {

        }
        try {
            mediaCodec?.release()
        } catch (ex: Exception) {

        }
    }

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    /**
     * Used after a failed creation so that a later key frame starts again from a null codec.
     */
    private fun releaseMediaCodec() {
        try {
            mediaCodec?.release()
        } catch (ex: Exception) {

        }
        mediaCodec = null
    }

    /**
     * A normal frame is appended. A reset or an EndOfArchiveFrame closes the current buffer into a
     * sample and starts a new buffer with that frame; on an empty buffer the frame simply starts
     * it. An EndOfArchiveFrame does not reset the caller's counter.
     */
    private fun fillFramesBuffer(frame: RawFrame, needReset: Boolean) {
        synchronized(framesBuffer) {
        try {
            if (!needReset && frame !is RawFrame.EndOfArchiveFrame) {
                framesBuffer.add(frame)
            } else {
                if (framesBuffer.isEmpty()) {
                    framesBuffer.add(frame)
                    return
                }
                val actualFrameRate = NativeVideoFpsHelper.calculateFrameRate(framesBuffer)
                // Seeds fps from the first measured rate so smoothing does not start from zero.
                if (fps <= 0.1) {
                    fps = actualFrameRate
                }
                fps =
                    NativeVideoFpsHelper.smoothFrameRate(
                        fps,
                        actualFrameRate
                    )
                // A copy is queued because the buffer is cleared and reused right after.
                queue.add(Sample(framesBuffer.toList(), fps).soft())
                framesBuffer.clear()
                framesBuffer.add(frame)
            }
        } catch (ex: Exception) {
            logger.logError(ex, "2ba6234d-1aec-45bc-ae72-ecb363d833fc", "fail fill frames buffer")
        }
        }
    }

    /**
     * Only H264I and HevcI frames can create a decoder. For H.264 the NAL units come from the
     * frame itself; for HEVC, VPS, SPS and PPS come from codecData. Any other type, a collected
     * frame or missing HEVC init info returns false, so the next frame tries again. On success the
     * key frame is fed 5 times in Straight mode or once in Buffered mode, then the decoding loop
     * starts. Exceptions, including those thrown while parsing, are logged and give false.
     */
    private suspend fun tryStartDecoding(initialFrame: SoftReference<RawFrame>): Boolean {
        return withContext(Dispatchers.IO) {
            if (isDecodingStarted) return@withContext true

            try {
                isDecodingStarted = when (initialFrame.get()?.frameType ?: return@withContext false) {
                    FrameType.H264I -> {
                        val nalUnits = h264NalUnitsParser.parseNalUnits(initialFrame)
                        val state = tryCreateH264Decoder(nalUnits)
                        handleDecoderState(state)
                        state == DecoderState.Ready
                    }
                    FrameType.HevcI -> {
                        val codecInitInfo = hevcNalUnitParser.getCodecInitInfo(initialFrame) ?: return@withContext false
                        val state = tryCreateHevcDecoder(codecInitInfo)
                        handleDecoderState(state)
                        state == DecoderState.Ready
                    }
                    else -> false
                }

                if (!isDecodingStarted) return@withContext false

                val decodingAttempts = if (mode == Mode.Straight) initialFrameRepeatCount else 1
                repeat(decodingAttempts) {
                    handleFrame(initialFrame)
                }

                startDecodingLoop()
                return@withContext isDecodingStarted
            } catch (ex: Exception) {
                logger.logError(ex, "e856b73e-3ef3-465a-b367-865ff1886347", "fail start decoding")
                return@withContext false
            }
        }
    }

    /**
     * Runs until isDecodingStarted is cleared. Each pass plays one queued sample; if the queue is
     * empty, the sample was collected or its rate is 0.1 or less, it waits 50 ms instead. The
     * first poll also waits 50 ms, giving the channel coroutine time to build a sample.
     */
    private fun startDecodingLoop() {
        scope.launch(Dispatchers.IO) {
            delay(getEmptyQueueDelayMs())
            while (isDecodingStarted) {
                val sample = queue.poll()?.get()
                if (sample != null && sample.frameRate > 0.1) {
                    playSample(sample)
                } else {
                    isInitialFramesBufferDecoded = false
                    delay(getEmptyQueueDelayMs())
                }
            }
        }
    }

    private suspend fun playSample(sample: Sample) {
        withContext(Dispatchers.IO) {
            playSampleOnIo(sample)
        }
    }

    /**
     * Example: three Failure results in a row report counts 1, 2 and 3; a Ready or Unsupported
     * result between them restarts the count at 1.
     */
    private fun handleDecoderState(decoderState: DecoderState) {
        when (decoderState) {
            DecoderState.Ready -> {
                videoPlayerController.onDecoderReady()
                countDecoderCreatingErrors = 0
            }
            DecoderState.Failure -> {
                videoPlayerController.onErrorDecoding(++countDecoderCreatingErrors)
            }
            DecoderState.Unsupported -> {
                videoPlayerController.onDecodingUnsupported()
                countDecoderCreatingErrors = 0
            }
        }
    }

    private suspend fun tryCreateH264Decoder(nalUnits: List<H264NalUnit>): DecoderState {
        return withContext(Dispatchers.IO) {
            createH264DecoderOnIo(nalUnits)
        }
    }

    /**
     * Reads the frame size from the SPS and checks it against the codec's supported width and
     * height ranges. It then configures the codec with the parameter sets as csd-0 and with the
     * rotation. It returns Failure when no capabilities are reported or on any exception, and
     * Unsupported when the size is out of range, releasing the codec in each case.
     */
    private suspend fun tryCreateHevcDecoder(hevcCodecInitInfo: HevcCodecInitInfo): DecoderState {
        return withContext(Dispatchers.IO) {
            try {
                mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                val parser = HevcBytesParser()
                val frameSize = parser.readFrameSize(hevcCodecInitInfo.sps.byteArray)
                val width = frameSize.width
                val height = frameSize.height

                val supported = mediaCodec?.codecInfo?.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)?.videoCapabilities?.let {
                    val widthSupported = it.supportedWidths.contains(width)
                    val heightSupported = it.supportedHeights.contains(height)
                    widthSupported && heightSupported
                } ?: return@withContext DecoderState.Failure.also { releaseMediaCodec() }

                if (!supported) {
                    logger.logError("decoder can't deal with ${width}x$height")
                    releaseMediaCodec()
                    return@withContext DecoderState.Unsupported
                }

                // Example: a 1920x1080 stream with By90ClockwiseDegree gives Size(1080, 1920),
                // which is reported to the controller and used for the format.
                val calculatedFrameSize = when (rotationMode) {
                    RotationMode.None -> Size(width, height)
                    RotationMode.By180Degree -> Size(width, height)
                    RotationMode.By90ClockwiseDegree -> Size(height, width)
                    RotationMode.By90AntiClockwiseDegree -> Size(height, width)
                }
                val mediaFormat = MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_HEVC,
                    calculatedFrameSize.width,
                    calculatedFrameSize.height
                )

                // csd-0 holds VPS, SPS and PPS one after another
                val csd0: ByteArray =
                    ByteArray(hevcCodecInitInfo.vps.byteArray.size + hevcCodecInitInfo.sps.byteArray.size + hevcCodecInitInfo.pps.byteArray.size)
                hevcCodecInitInfo.vps.byteArray.copyInto(csd0, 0, 0, hevcCodecInitInfo.vps.byteArray.size)
                hevcCodecInitInfo.sps.byteArray.copyInto(csd0, hevcCodecInitInfo.vps.byteArray.size, 0, hevcCodecInitInfo.sps.byteArray.size)
                hevcCodecInitInfo.pps.byteArray.copyInto(csd0, hevcCodecInitInfo.vps.byteArray.size + hevcCodecInitInfo.sps.byteArray.size, 0, hevcCodecInitInfo.pps.byteArray.size)

                // Degrees for MediaFormat.KEY_ROTATION; 90 degrees anticlockwise is given as 270.
                val rotationDegrees = when (rotationMode) {
                    RotationMode.None -> 0
                    RotationMode.By180Degree -> 180
                    RotationMode.By90ClockwiseDegree -> 90
                    RotationMode.By90AntiClockwiseDegree -> 270
                }
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd0))
                mediaFormat.setInteger(MediaFormat.KEY_ROTATION, rotationDegrees)
                videoPlayerController.onSizeCalculated(calculatedFrameSize)
                // configure has to come before start; the output goes to the surface that start()
                // stored.
                mediaCodec?.configure(mediaFormat, surface, null, 0)
                mediaCodec?.start()

                return@withContext DecoderState.Ready
            } catch (ex: Exception) {
                logger.logError(ex, "7199c53b-5a42-48b6-a4e0-56e20b7353ee", "error start Hevc decoder for channel $channelId", 30)
                releaseMediaCodec()
                return@withContext DecoderState.Failure
            }
        }
    }

    suspend fun handleFrame(frame: SoftReference<RawFrame>) {
        withContext(Dispatchers.IO) {
            handleFrameOnIo(frame)
        }
    }

    suspend fun tryHandleH264Frame(frame: SoftReference<RawFrame>): Boolean {
        return withContext(Dispatchers.IO) {
            tryHandleH264FrameOnIo(frame)
        }
    }

    suspend fun tryHandleHevcFrame(frame: SoftReference<RawFrame>): Boolean {
        return withContext(Dispatchers.IO) {
            tryHandleHevcFrameOnIo(frame)
        }
    }

    /**
     * Runs on the main dispatcher and loops until an input buffer is free. Each pass waits up to
     * 25 microseconds for one; if none is free, it releases a ready output buffer to make room, or
     * else waits 25 ms. Once the NAL units are queued, it takes at most one ready output buffer
     * without waiting. The result is true only when an output buffer was released, and false when
     * no output was ready yet or there is no codec.
     */
    suspend fun <T : List<NalUnit>> putFrameToMediaCodec(nalUnits: T, isBuffered: Boolean): Boolean {
        return withContext(Dispatchers.Main) {
            if (mediaCodec == null) {
                return@withContext false
            }

            while (true) {
                val inputBufferIndex = mediaCodec!!.dequeueInputBuffer(25)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = mediaCodec?.getInputBuffer(inputBufferIndex) ?: return@withContext false
                    inputBuffer.clear()

                    val capacity = putFrameToInputCodecBuffer(inputBuffer, nalUnits)
                    // Presentation time and flags are 0; the size is the total byte count written
                    // into the buffer.
                    mediaCodec?.queueInputBuffer(inputBufferIndex, 0, capacity, 0, 0)

                    val outputBufferIndex = mediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)
                    if (outputBufferIndex < 0) {
                        return@withContext false
                    }

                    // buffered frames are decoded without being rendered
                    mediaCodec?.releaseOutputBuffer(outputBufferIndex, !isBuffered)
                    return@withContext true
                } else {
                    // Draining one output here frees the codec to hand out an input buffer on a
                    // later pass.
                    val pendingOutputIndex = mediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)
                    if (pendingOutputIndex >= 0) {
                        mediaCodec?.releaseOutputBuffer(pendingOutputIndex, !isBuffered)
                    } else {
                        delay(decoderIsBusyDelayMs)
                    }
                }
            }
            // Not reached: the loop above only ends by returning.
            false
        }
    }

    /**
     * all with an always-true lambda visits every unit, and each put advances the buffer position,
     * so the units are written back to back. For example, units of 4 and 1000 bytes give 1004. If
     * they exceed the buffer's remaining space, put throws BufferOverflowException.
     */
    private fun <T : List<NalUnit>> putFrameToInputCodecBuffer(inputBuffer: ByteBuffer, nalUnits: T): Int {
        var capacity = 0
        nalUnits.all {
            inputBuffer.put(it.byteArray)
            capacity += it.byteArray.size
            true
        }
        return capacity
    }

    /**
     * Reports one analytics event, naming the codec, for the first H264B or HevcB frame this
     * decoder sees. Other types and collected references leave the flag unset.
     */
    fun logBFramesIfNeed(frame: SoftReference<RawFrame>) {
        val rawFrame = frame.get()
        if (rawFrame != null) {
            val frameType = rawFrame.frameType
            if (frameType != null) {
                if (wasBFramesLogged) return

                val codecName = when(frameType) {
                    FrameType.H264B -> "h264"
                    FrameType.HevcB -> "hevc"
                    else -> null
                }
                if (codecName != null) {
                    googleAnalyticsReporter.reportEvent(
                        "fullscreen_use_b_frames",
                        mapOf("codec" to codecName)
                    )
                    wasBFramesLogged = true
                }
            }
        }
    }
}
