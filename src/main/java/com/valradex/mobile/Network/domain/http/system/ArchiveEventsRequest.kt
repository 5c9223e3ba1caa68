/*
 * Builds the server path for fetching archived events and encodes the search filters as a JSON
 * request body. The endpoint comes from RequestType, and the path always asks for a JSON response.
 * Params travels separately from the path: callers turn it into a body through the companion's
 * toRequestBody extension.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.core.common.network.ClientType
import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ArchiveEventsRequest(
    val requestType: RequestType,
    val clientType: ClientType = ClientType.Mobile,
    val isShortEvents: Boolean
) : ServerRequest(ResponseType.Json) {
    /**
     * A Boolean interpolates as "true" or "false". For example, ArchiveAlarmEvents with
     * isShortEvents = false gives "/archive_alarm_events?shortevent=false&responsetype=json".
     */
    override fun buildRequest(): String =
        "/${requestType.url}?shortevent=$isShortEvents&responsetype=json"

    enum class RequestType(val url: String) {
        ArchiveEvents("archive_events"),
        ArchiveAlarmEvents("archive_alarm_events"),
    }

    /**
     * The SerialName values set the JSON keys the server sees. Null cameraIds or eventIds are
     * written as JSON null.
     */
    @Serializable
    data class Params(
        @SerialName("CameraIds")
        val cameraIds: List<String>?,
        @SerialName("EventIds")
        val eventIds: List<String>?,
        @SerialName("StartTimeUtc")
        val startTimeUtc: String,
        @SerialName("EndTimeUtc")
        val endTimeUtc: String,
        @SerialName("IsSearchFromBegin")
        val isSearchFromBegin: Boolean,
        @SerialName("SearchLimitCount")
        val searchLimitCount: Int,
        @SerialName("EventCategories")
        val eventCategories: List<Int>,
        @SerialName("EventInitiatorTypes")
        val eventInitiatorTypes: List<Int>
    )

    companion object {
        /**
         * ignoreUnknownKeys only affects decoding. Encoding Params is unchanged by it.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The OkHttp toRequestBody overload used here attaches no media type to the body.
         */
        fun Params.toRequestBody(): RequestBody = json.encodeToString(this).toRequestBody()
    }
}
