/*
 * Contract for fetching a camera's events from a Server under an EventFilterInfo. It offers one
 * suspend call for an archive time and two flows, one realtime and one bounded by a start and end
 * time.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.models.Server
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface EventsLoader {

    /**
     * Unlike the two flows, the result is nullable, so callers must handle null apart from an
     * empty list.
     */
    suspend fun loadArchiveEvents(
        server: Server,
        cameraId: String,
        archiveTimeUtc: LocalDateTime,
        filterInfo: EventFilterInfo
    ): List<ArchiveEvent>?

    fun startLoadingRealtimeEventsFlow(
        server: Server,
        cameraId: String,
        filterInfo: EventFilterInfo
    ): Flow<List<ArchiveEvent>>

    fun startLoadingTimelineEventsFlow(
        server: Server,
        cameraId: String,
        startTimeUtc: LocalDateTime,
        endTimeUtc: LocalDateTime,
        filterInfo: EventFilterInfo
    ): Flow<List<ArchiveEvent>>

}
