/*
 * Describes a server reply that lists archive events, decoded with kotlinx.serialization. Each
 * event maps capitalized JSON keys onto nullable fields and keeps its nested event payload as raw
 * JSON.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The list has no default or SerialName, so decoding needs an archiveEvents key spelled exactly
 * that way.
 */
@Serializable
data class ArchiveEventsResponse(val archiveEvents: List<ArchiveEvent>) :
    ServerResponse() {

    /**
     * Every field defaults to null, so absent keys decode without error; the timestamp stays an
     * unparsed string.
     */
    @Serializable
    data class ArchiveEvent(
        @SerialName("EventId")
        var eventId: String? = null,
        @SerialName("EventDescription")
        var eventDescription: String? = null,
        @SerialName("EventCategory")
        var eventCategory: Int? = null,
        @SerialName("EventInitiatorType")
        var eventInitiatorType: Int? = null,
        @SerialName("EventComment")
        var eventComment: String? = null,
        @SerialName("ChannelId")
        var channelId: String? = null,
        @SerialName("ChannelName")
        var channelName: String? = null,
        @SerialName("Timestamp")
        var timestamp: String? = null,
        @SerialName("Event")
        var event: JsonObject? = null
    )
}
