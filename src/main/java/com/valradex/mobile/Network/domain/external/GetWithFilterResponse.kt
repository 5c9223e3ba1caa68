/*
 * Models a serializable response that carries an optional list of monitoring events, mapping
 * PascalCase JSON keys onto Kotlin properties.
 */
package com.valradex.mobile.network.domain.external

import com.valradex.mobile.network.domain.ExternalResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the events default to null, a payload without an "Events" key still decodes.
 */
@Serializable
class GetWithFilterResponse(
    @SerialName("Events")
    var events: List<MonitoringEventDto>? = null
) : ExternalResponse() {

    /**
     * Being a data class, two events compare equal when all six fields match.
     */
    @Serializable
    data class MonitoringEventDto(
        @SerialName("Index")
        var index: Int? = null,
        @SerialName("Id")
        var id: String? = null,
        @SerialName("LocalizedMessage")
        var localizedMessage: String? = null,
        @SerialName("LocalTime")
        var localTime: String? = null,
        @SerialName("TimeUtc")
        var timeUtc: String? = null,
        @SerialName("ServerNameAndAddress")
        var serverNameAndAddress: String? = null
    )
}
