/*
 * Fetches archive events from a server and interprets them. loadEvents returns a filtered batch
 * for several cameras, capped by searchLimitCount, and loadSpecificEvent fetches a single event.
 * Both loaders return nullable results and default their optional time bounds, camera and id to
 * null and the client type to Mobile.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.ClientType
import java.time.LocalDateTime
import kotlinx.serialization.json.JsonObject

interface EventsProvider {
    /**
     * Non-suspending, so it can be called outside a coroutine.
     */
    fun getEventComment(event: ArchiveEvent): String

    /**
     * Builds a SpecialArchiveEvent from the event and its extra JSON object, or returns null.
     */
    fun extractSpecialEvent(
        event: ArchiveEvent,
        specialEventObj: JsonObject
    ): SpecialArchiveEvent?

    suspend fun loadEvents(
        server: Server,
        cameraIds: List<String>,
        isShortEvents: Boolean,
        startTimeUtc: LocalDateTime? = null,
        endTimeUtc: LocalDateTime? = null,
        isSearchFromBegin: Boolean,
        searchLimitCount: Int,
        filterInfo: EventFilterInfo,
        requestType: EventsRequestType
    ): List<ArchiveEvent>?

    suspend fun loadSpecificEvent(
        server: Server,
        cameraId: String? = null,
        eventId: String? = null,
        eventTimeUtc: LocalDateTime,
        clientType: ClientType = ClientType.Mobile
    ): ArchiveEvent?
}
