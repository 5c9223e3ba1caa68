/*
 * Loads preview thumbnails for archive events of one camera on one server. Callers enqueue events,
 * a loop started in init drains the queue, and each loaded preview is emitted on flow. A semaphore
 * caps concurrent loads at PARALLEL_TASK_COUNT, with TASK_RUN_DELAY between dispatches. Face and
 * plate events use their embedded image plus a name or plate text. Any other event, or one whose
 * special data cannot be resolved, falls back to a single archive frame at the event time with an
 * empty comment. Non-null frames are watermarked.
 */
package com.valradex.mobile.features.events.data.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.AutoPlateDetectedEvent
import com.valradex.mobile.features.events.domain.EventPreviewInfo
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoader
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime
import com.valradex.mobile.features.events.domain.Extensions.fullName
import com.valradex.mobile.features.events.domain.FaceDetectedEvent
import com.valradex.mobile.features.events.domain.SpecialArchiveEvent
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.watermark.domain.WatermarkDrawer

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.LocalDateTime
import java.util.Base64
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Semaphore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val delayMs = 200L
private const val previewHeight = 64
private const val previewWidth = 128

/**
 * The loop and every load job run in the assisted scope, so cancelling that scope stops all
 * loading for this camera.
 */
class EventsPreviewInfoLoaderImpl @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val server: Server,
    @Assisted private val cameraId: String,
    private val eventsProvider: EventsProvider,
    private val oneFrameLoader: OneFrameLoader,
    private val logger: Logger,
    private val watermarkDrawer: WatermarkDrawer
) : EventsPreviewInfoLoader {

    private val queue = ConcurrentLinkedQueue<ArchiveEvent>()

    /**
     * The loop takes a permit before launching a load, and that load's finally block returns it
     * even when the load throws.
     */
    private val semaphore = Semaphore(PARALLEL_TASK_COUNT)

    /**
     * Only the latest preview is replayed, so a late collector sees one result rather than all
     * earlier ones. With no extra buffer, emit can suspend while a collector is still behind, and
     * the load job keeps its permit until then.
     */
    private val _flow = MutableSharedFlow<EventPreviewInfo>(
        replay = 1,
        extraBufferCapacity = 0
    )
    override val flow: SharedFlow<EventPreviewInfo> = _flow

    init {
        // Polls the queue and loads previews, at most PARALLEL_TASK_COUNT at a time
        scope.launch(Dispatchers.IO) {
            while (true) {
                val event = queue.poll()

                // When the queue is empty, the loop waits TASK_RUN_DELAY and polls again, so it
                // runs until the scope is cancelled.
                if (event == null) {
                    delay(TASK_RUN_DELAY)
                    continue
                }

                semaphore.acquire()

                // Each load runs in its own child coroutine so the loop can keep dispatching; a
                // failed load is logged and emits nothing for that event.
                scope.launch(Dispatchers.IO) {
                    try {
                        val eventPreviewInfo = loadPreviewInfo(server, cameraId, event = event)
                        _flow.emit(eventPreviewInfo)
                    } catch (e: Exception) {
                        logger.logError(e, TAG, "fail load and emit event preview info")
                    } finally {
                        semaphore.release()
                    }
                }

                // Spacing dispatches 200 ms apart means at most about five loads start per second,
                // even when permits are free.
                delay(TASK_RUN_DELAY)
            }
        }
    }

    override fun addToQueue(event: ArchiveEvent) {
        // contains scans the queue by equality, so an event already waiting is not queued twice;
        // once polled, the same event can be added again.
        if (queue.contains(event).not()) {
            queue.add(event)
        }
    }


    override fun removeFromQueue(event: ArchiveEvent) {
        // Only affects events still waiting; an event the loop has already polled is loaded and
        // emitted anyway.
        queue.remove(event)
    }

    private suspend fun loadPreviewInfo(
        server: Server,
        cameraId: String,
        event: ArchiveEvent
    ): EventPreviewInfo {
        // Only FaceDetectedNotify and PlateRecognized try the special path; an unknown id (null)
        // or any other type goes straight to the single-frame fallback.
        val eventType = EventType.fromIdOrNull(event.eventId)

        if (eventType == EventType.FaceDetectedNotify ||
            eventType == EventType.PlateRecognized) {

            // Prefers the special data already on the event; only when it is missing is the event
            // fetched again by id and time.
            val specialEvent = event.specialEvent
                ?: run {
                    val loadedEvent = eventsProvider.loadSpecificEvent(
                        server = server,
                        cameraId = cameraId,
                        eventId = event.eventId,
                        eventTimeUtc = event.eventDateTime
                    )

                    loadedEvent?.specialEvent
                }

            if (specialEvent != null) {
                // Decoding yields null on a parse failure or an unexpected type, which also leads
                // to the fallback.
                val specialArchiveEvent = eventsProvider.extractSpecialEvent(
                    event = event,
                    specialEventObj = specialEvent
                )

                if (specialArchiveEvent != null) {
                    val eventInfo = buildSpecialEventPreviewInfo(
                        event = event,
                        specialEvent = specialArchiveEvent
                    )

                    if (eventInfo != null) {
                        // If the decoded image is null, the preview is returned with a null frame
                        // and no watermark; the archive-frame fallback is not tried in that case.
                        val eventInfoWithWatermark =
                            eventInfo.frame?.let {
                                eventInfo.copy(
                                    frame = watermarkDrawer.drawPreviewWatermark(
                                        bitmap = it,
                                        cameraId = cameraId
                                    )
                                )
                            }

                        return eventInfoWithWatermark ?: eventInfo
                    }
                }
            }
        }

        // Fallback for any step above that yielded null; the comment is then empty.
        val oneFrameBitmap =
            loadOneFrame(
                cameraId = cameraId,
                dateTimeUtc = event.eventDateTime
            )

        val oneFrameWithWatermark =
            oneFrameBitmap?.let {
                watermarkDrawer.drawPreviewWatermark(
                    bitmap = it,
                    cameraId = cameraId
                )
            }


        // A null frame from the loader still produces a preview, with a null frame and an empty
        // comment.
        return EventPreviewInfo(
            event = event,
            frame = oneFrameWithWatermark,
            comment = ""
        )
    }

    private suspend fun buildSpecialEventPreviewInfo(
        event: ArchiveEvent,
        specialEvent: SpecialArchiveEvent
    ): EventPreviewInfo? {
        // Only the face and plate subtypes build a preview; any other subtype returns null, and
        // the caller falls back to a single frame.
        return when(specialEvent) {
            is FaceDetectedEvent -> {
                val faceImageBitmap = convertBase64ToBitmap(specialEvent.faceImageBase64)
                EventPreviewInfo(
                    event = event,
                    frame = faceImageBitmap,
                    comment = specialEvent.fullName
                )
            }
            is AutoPlateDetectedEvent -> {
                val plateImageBitmap = convertBase64ToBitmap(specialEvent.plateImageBase64)
                EventPreviewInfo(
                    event = event,
                    frame = plateImageBitmap,
                    comment = specialEvent.plateText
                )
            }
            else -> null
        }
    }

    private suspend fun loadOneFrame(cameraId: String, dateTimeUtc: LocalDateTime): Bitmap? {
        return withContext(Dispatchers.IO) {
            oneFrameLoader.load(
                cameraId = cameraId,
                dateTimeUtc = dateTimeUtc,
                width = ONE_FRAME_PREVIEW_DESIRED_WIDTH_PX,
                height = ONE_FRAME_PREVIEW_DESIRED_HEIGHT_PX,
                repeatOnFailed = false
            )
        }
    }

    private suspend fun convertBase64ToBitmap(base64String: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            // Invalid Base64 throws, which fails the whole load (logged, nothing emitted); valid
            // Base64 that is not an image makes decodeByteArray return null instead.
            val decodedBytes = Base64.getDecoder().decode(base64String)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }
    }

    companion object {

        private const val TAG = "dc576563-2af4-4ca6-ba26-00522ab79ada"

        private const val TASK_RUN_DELAY = 200L
        private const val PARALLEL_TASK_COUNT = 3

        private const val ONE_FRAME_PREVIEW_DESIRED_WIDTH_PX = 128
        private const val ONE_FRAME_PREVIEW_DESIRED_HEIGHT_PX = 64
    }
}
