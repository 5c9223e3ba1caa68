/*
 * Fetches a single camera frame from the server, either as raw bytes or decoded into a Bitmap,
 * with all work on the IO dispatcher. loadRaw builds a OneFrameRequest, sends it with a 10-second
 * timeout, and reads one frame's bytes and date from the response with a fresh HttpFramesParser.
 * load wraps loadRaw, optionally retries it once when it yields null, and decodes the bytes with
 * BitmapFactory. A shared semaphore caps concurrent loadRaw calls at 20 across the singleton, and
 * failures end as null rather than thrown exceptions.
 */
package com.valradex.mobile.network.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.network.HttpFramesParser
import com.valradex.mobile.core.common.network.dto.FrameType
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.http.media.OneFrameRequest
import com.valradex.mobile.network.domain.http.media.OneFrameResponse
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * Passed as timeoutSec to every one-frame server request.
 */
private const val requestTimeOutSec = 10L
/**
 * Permit count of the shared semaphore, so a 21st concurrent loadRaw suspends until one finishes.
 */
private const val maxParallelRequests = 20

@Singleton
class OneFrameLoaderImpl @Inject constructor(
    private val serverRequester: ServerRequester,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val logger: Logger,
) : OneFrameLoader {

    // limits the number of frame requests running at the same time
    private val semaphore = Semaphore(maxParallelRequests)

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(
        cameraId: String,
        dateTimeUtc: LocalDateTime?,
        width: Int?,
        height: Int?,
        repeatOnFailed: Boolean,
    ): Bitmap? = withContext(Dispatchers.IO) {

        try {

            // With repeatOnFailed, a null first result triggers exactly one more loadRaw with the
            // same arguments. A second null, or a first null without repeat, returns null.
            val rawFrame = loadRaw(
                cameraId = cameraId,
                dateTimeUtc = dateTimeUtc,
                width = width,
                height = height,
            )
                ?: if (!repeatOnFailed) return@withContext null
                else loadRaw(
                    cameraId = cameraId,
                    dateTimeUtc = dateTimeUtc,
                    width = width,
                    height = height,
                )
                    ?: return@withContext null

            // decodeByteArray itself returns null when the bytes are not a decodable image.
            BitmapFactory.decodeByteArray(rawFrame.payload, 0, rawFrame.payload.size)

            // cancellation yields null without logging
        } catch (e: CancellationException) {
            null

        } catch (e: Exception) {

            logger.logError(
                e,
                "2cfe7c01-c51e-4be5-a867-fa53547685d8",
                "fail get one frame for camera $cameraId",
            )

            null
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun loadRaw(
        cameraId: String,
        dateTimeUtc: LocalDateTime?,
        width: Int?,
        height: Int?,
    ): RawFrame? = withContext(Dispatchers.IO) {

        // Acquired before the try, so if waiting here is cancelled, the finally does not release a
        // permit that was never taken.
        semaphore.acquire()

        try {

            // Missing sizes fall back to 256, so width and height of null, null request a 256x256
            // frame.
            val bitmapWidth = width ?: 256
            val bitmapHeight = height ?: 256

            // A null time stays null in the request params; otherwise it is formatted for
            // requests.
            val frameDateTime = dateTimeUtc
                ?.let(dateTimeFormatHelper::getFormattedDateTimeForRequests)

            val request = OneFrameRequest(
                params = OneFrameRequest.Params(
                    cameraId = cameraId,
                    dateTimeUtc = frameDateTime,
                    width = bitmapWidth,
                    height = bitmapHeight,
                ),
            )

            val response: OneFrameResponse? = serverRequester.send(
                request = request,
                timeoutSec = requestTimeOutSec,
            )

            // Returning here still runs the outer finally, so the permit is released.
            response
                ?: return@withContext null

            try {

                // A new parser is made per call, so concurrent loads never share one instance.
                val parser = HttpFramesParser(
                    logger = logger,
                    dateTimeFormatHelper = dateTimeFormatHelper,
                )

                // A null source or null data logs an error and returns null.
                val nextData = response.source()
                    ?.let(parser::getNextData)
                    ?: run {
                        logger.logError(
                            "fail load one frame for camera $cameraId",
                            60,
                        )

                        return@withContext null
                    }

                // Only payload and date come from the response; codec data, frame type and
                // buffering are fixed values. A null frame date from the parser drops the whole
                // frame.
                RawFrame(
                    payload = nextData,
                    codecData = ByteArray(0),
                    frameType = FrameType.Unknown,
                    isBuffered = false,
                    dateTimeUtc = parser.getFrameDateTime()
                        ?: return@withContext null,
                )

            } finally {
                // Runs on every exit from the inner try, including the early returns, so a
                // received response is always closed.
                response.close()
            }

        } catch (e: Exception) {

            logger.logError(
                e,
                "57f76f69-ca9a-4cd0-bee9-1b150f4e9af4",
                "fail load one frame for camera $cameraId",
                60,
            )

            null
        } finally {
            // Pairs with the acquire above on every path that passed it, including exceptions and
            // early returns.
            semaphore.release()
        }
    }
}
