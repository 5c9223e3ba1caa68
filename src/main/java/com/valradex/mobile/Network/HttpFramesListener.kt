/*
 * Streams frames for one camera over a long-lived HTTP response, live or archive. start or
 * startArchive builds the URL and the call, then launches doWork. doWork reads frames with
 * HttpFramesParser, turns each into a RawFrame and pushes it to the receiver, pacing each pass by
 * framesDelayMs. One instance carries one stream, and stop only clears a flag that the read loops
 * check. At end of file the call is rebuilt, and an archive stream resumes from the last frame's
 * time.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.ext.calculateDelay
import com.valradex.mobile.core.common.models.NativeVideoFpsHelper
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.HttpFramesParser
import com.valradex.mobile.core.common.network.dto.FrameType
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.Call

private const val framesDelayMs = 10L

class HttpFramesListener(
    private val server: Server,
    private val logger: Logger,
    private val dateTimeFormatHelper: DateTimeFormatHelper
) : IRawFramesManager {

    private var requestId: String = ""
    private lateinit var call: Call
    private var rawFramesReceiver: RawFramesReceiver? = null
    private var url = ""
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Cleared by stop and at end of archive. Both loops in doWork check it, so a stop takes effect
     * after the current read returns.
     */
    private var isActive = true
    /**
     * Integer division: a maximum of 25 fps gives 1000 / 25 = 40 ms per pass.
     */
    private val framesDelayMs = (1000 / NativeVideoFpsHelper.getMaxFps()).toLong()
    private var isArchive = false
    /**
     * The timestamp of the latest frame, used to resume an archive stream after a reconnect.
     */
    private var lastArchiveTimeUtc: LocalDateTime = LocalDateTime.MIN

    /**
     * Pattern for textual frame timestamps: day.month.year with an unpadded hour.
     */
    private val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy H:mm:ss")

    /**
     * Stores the receiver and launches doWork. If building the URL or the call fails, the error is
     * logged and the stream never starts.
     */
    override suspend fun start(
        realTimeParams: RealTimeReceivingParams,
        rawFramesReceiver: RawFramesReceiver
    ) {
        requestId = realTimeParams.requestId
        this.rawFramesReceiver = rawFramesReceiver

        try {
            url = buildRequestUrl(realTimeParams)
            call = HttpRequestsUtils.buildHttpClient(server, url)
            try {
                scope.launch {
                    try {
                        doWork()
                    } catch (e: Exception) {
                        logger.logError(
                            e,
                            "f774fff3-a704-4af9-ad2c-1c2b23c728gy",
                            "fail start realtime http stream"
                        )
                    }
                }
            } catch (e: CancellationException) {
                call.cancel()
            }
        } catch (ex: Exception) {
            logger.logError(
                ex,
                "6d3e0727-d194-4eb2-8276-10f7a99bed60",
                "error in http frames receiver url = $url",
                60
            )
        }
    }

    /**
     * Marks the stream as archive and seeds the resume time from the requested start.
     */
    override suspend fun startArchive(
        archiveParams: ArchiveReceivingParams,
        rawFramesReceiver: RawFramesReceiver
    ) {
        requestId = archiveParams.requestId
        this.rawFramesReceiver = rawFramesReceiver
        isArchive = true
        lastArchiveTimeUtc = archiveParams.archiveTimeUtc

        url = buildRequestUrl(archiveParams)
        val dateTimeFormatHttp =
            dateTimeFormatHelper.getFormattedDateTimeForRequests(archiveParams.archiveTimeUtc)
        val speedHttp = archiveParams.archiveSpeed.dtoValue

        // startTime must stay the last parameter, because the reconnect in doWork cuts the URL
        // from startTime= to the end.
        url += "&mode=archive&speed=" + speedHttp +
                "&isForward=" + archiveParams.isForward + "&startTime=" + dateTimeFormatHttp

        call = HttpRequestsUtils.buildHttpClient(server, url)
        try {
            scope.launch {
                try {
                    doWork()
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        "f774fff3-a704-4af9-ad2c-1c2b23c728ae",
                        "fail start archive http stream"
                    )
                }
            }
        } catch (e: CancellationException) {
            call.cancel()
        }
    }

    /**
     * requestId is ignored since the instance carries a single stream. The call is not cancelled
     * here; the loop exits after its current read.
     */
    override fun stop(requestId: String) {
        isActive = false
    }

    /**
     * Uses /video for a selected format on a non-Mobile stream type, else /mobile. Then it adds
     * channel, stream type, resolution and fps. A full-screen request gets sound=on. It also gets
     * fullscreen=on when the format is MJPEG or NotSelected, so any other selected format gets
     * only sound=on.
     */
    private fun <T : ReceivingParams> buildRequestUrl(receivingParams: T): String {

        val requestPrefix = when {
            receivingParams.videoStreamFormat != VideoStreamFormat.NotSelected
                    && receivingParams.streamType != StreamType.Mobile -> "/video"

            else -> "/mobile"
        }
        var url = requestPrefix +
                "?channelid=" + receivingParams.cameraId +
                "&streamtype=" + receivingParams.streamType.str +
                "&resolutionX=" + receivingParams.width +
                "&resolutionY=" + receivingParams.height +
                "&fps=" + receivingParams.fps

        val isFullscreen = isFullscreen(receivingParams)

        if (isFullscreen) url += "&sound=on"


        if ((receivingParams.videoStreamFormat == VideoStreamFormat.MJPEG ||
                    receivingParams.videoStreamFormat == VideoStreamFormat.NotSelected)
            && isFullscreen
        ) {
            url += "&fullscreen=on"
        }

        return url
    }

    /**
     * Archive requests always count as full screen. Live requests count only when their flag is
     * set.
     */
    private fun <T> isFullscreen(receivingParams: T) =
        (receivingParams is RealTimeReceivingParams && receivingParams.isFullScreen) || (receivingParams is ArchiveReceivingParams)

    /**
     * The outer loop runs once per HTTP response and the inner loop once per frame. It ends at end
     * of archive, after stop, or when a response has no body.
     */
    private suspend fun doWork() {
        var startTimeCur: LocalDateTime? = null
        while (isActive) {
            // execute is synchronous and blocks this IO thread until the response headers arrive.
            val response = call.execute()

            val body = response.body
            // A response without a body ends doWork with no reconnect.
            val source = body?.source() ?: run {
                response.close()
                return
            }

            val httpParser = HttpFramesParser(logger, dateTimeFormatHelper)

            var needReconnect = false

            while (isActive) {
                scope.ensureActive()
                // Taken at the start of each pass, so calculateDelay can pace that pass against
                // framesDelayMs.
                startTimeCur = LocalDateTime.now()

                try {
                    val frameData: ByteArray? = httpParser.getNextData(source)
                    // No data means one of three things: the archive ended, the stream hit end of
                    // file (reconnect), or nothing is ready yet (wait and retry).
                    if (frameData == null) {
                        // The end-of-archive marker goes to the video channel and stops this
                        // stream for good.
                        if (httpParser.endArchive) {
                            rawFramesReceiver?.putFrame(RawFrame.EndOfArchiveFrame)
                            call.cancel()
                            isActive = false
                            break
                        }

                        // Leaves the inner loop, and the outer loop rebuilds the call.
                        if (httpParser.eofHappened) {
                            call.cancel()
                            needReconnect = true
                            break
                        }

                        delay(startTimeCur.calculateDelay(framesDelayMs))
                        continue
                    }

                    val isBufferedFrame = httpParser.isBufferedFrame

                    // Takes the binary timestamp first, then the textual one, and falls back to
                    // the device's current time.
                    val timeStampCur = when {
                        (httpParser.binaryFrameTimestamp != "") -> dateTimeFormatHelper.fromBinary(
                            httpParser.binaryFrameTimestamp.toLong()
                        )

                        (httpParser.frameTimeStamp != "") -> LocalDateTime.from(
                            formatter.parse(
                                httpParser.frameTimeStamp
                            )
                        )

                        else -> LocalDateTime.now()
                    }


                    val codecInitData = httpParser.codecInitDataBytes ?: byteArrayOf()
                    val frameType = getFrameType(httpParser.contentType)

                    // The frame gets its own copy of the parser's data.
                    val resData = ByteArray(frameData.size)
                    frameData.copyInto(resData, 0, 0, frameData.size)

                    lastArchiveTimeUtc = timeStampCur

                    val frame = RawFrame(
                        resData,
                        codecInitData,
                        frameType = frameType,
                        isBuffered = isBufferedFrame,
                        dateTimeUtc = timeStampCur
                    )
                    rawFramesReceiver?.putFrame(frame)
                } catch (cancellationException: java.util.concurrent.CancellationException) {
                    // An interrupted read does not stop the stream
                } catch (ex: Exception) {
                    logger.logError(
                        ex,
                        "1218aae7-1d9c-460e-b49a-ef23cd61499f",
                        "error during http frames parsing loop url = $url",
                        60
                    )
                } finally {
                    // Keeps each iteration at the frame rate limit
                    delay(startTimeCur!!.calculateDelay(framesDelayMs))
                }
            }
            response.close()
            // A reconnect happens only after end of file and only while the stream is still
            // active.
            if (needReconnect && isActive) {
                // Archive streams resume from the time of the last received frame
                if (isArchive) {
                    // Everything from startTime= to the end is cut and replaced. The & before it
                    // stays, so ...&startTime=OLD becomes ...&startTime=NEW. Live URLs have no
                    // such parameter and are reused unchanged.
                    val timeStampIndex = url.indexOf("startTime=")
                    if (timeStampIndex != -1) {
                        url = url.removeRange(timeStampIndex, url.length)
                    }
                    url += "startTime=" + dateTimeFormatHelper.getFormattedDateTimeForRequests(
                        lastArchiveTimeUtc
                    )
                }
                call = HttpRequestsUtils.buildHttpClient(server, url)
                continue
            }

            return
        }
    }

    /**
     * Video content types must match exactly, ignoring case, so "Video, H264, I-Frame" gives
     * H264I. Any type containing audio gives G711U, and anything else is treated as Mjpeg.
     */
    private fun getFrameType(string: String): FrameType {
        val lowerString = string.lowercase()
        return when {
            lowerString == "video, h264, i-frame" -> FrameType.H264I
            lowerString == "video, h264, p-frame" -> FrameType.H264P
            lowerString == "video, h264, b-frame" -> FrameType.H264B
            lowerString == "video, hevc, i-frame" -> FrameType.HevcI
            lowerString == "video, hevc, p-frame" -> FrameType.HevcP
            lowerString == "video, hevc, b-frame" -> FrameType.HevcB
            lowerString.contains("audio") -> FrameType.G711U

            else -> FrameType.Mjpeg
        }
    }
}
