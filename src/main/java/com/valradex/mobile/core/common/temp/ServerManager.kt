package com.valradex.mobile.core.common.temp

import android.graphics.Bitmap
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.network.dto.Resolution
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

interface ServerManager {
    fun activeServer(): Server?
    fun activeServerConfig(): ServerConfig?

    fun hasArchiveFragments(cameraId: String, searchTime: LocalDateTime): Boolean
    fun requestArchiveFragments(channelId: String, fromTime: LocalDateTime, toTime: LocalDateTime): List<ArchiveFragment?>
    fun isArchiveForCameraEnabled(camId: String): Boolean
    fun disconnect()

    /**
     * One frame of the camera, at dateTimeUtc from the archive or live when it is null; null when
     * none comes. Without a resolution an edit-mode frame is asked at the preview size.
     */
    suspend fun loadOneFrame(
        cameraId: String,
        dateTimeUtc: LocalDateTime? = null,
        resolution: Resolution? = null,
        isForEditMode: Boolean = false
    ): Bitmap?

    /**
     * Archive fragments of several cameras, requested in parallel. Each camera's fragments go into
     * result under its id (a camera whose request fails gets an empty list), and result is
     * returned.
     */
    suspend fun getArchiveForFewCameras(
        cameraIds: List<String>,
        fromTime: ZonedDateTime,
        toTime: ZonedDateTime,
        result: ConcurrentHashMap<String, List<ArchiveFragment>>
    ): Map<String, List<ArchiveFragment>> = coroutineScope {
        val fromTimeUtc = fromTime.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
        val toTimeUtc = toTime.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
        cameraIds.map { cameraId ->
            async(Dispatchers.IO) {
                result[cameraId] = requestArchiveFragments(cameraId, fromTimeUtc, toTimeUtc).filterNotNull()
            }
        }.awaitAll()
        result
    }
}
