/*
 * Builds the archive-fragments query for one channel between two local times. The response format
 * comes from the constructor's responseType.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType
import java.time.LocalDateTime

private const val urlRequest = "archivefragments"

class ArchiveFragmentsRequest(
    private val params: Params,
    override val responseType: ResponseType
) : ServerRequest(responseType) {
    /**
     * The times are inserted in LocalDateTime's ISO-8601 text with no zone offset. The response
     * type name is lowercased, so Json becomes "json".
     */
    override fun buildRequest(): String =
        "/$urlRequest?channelid=${params.channelId}&fromtime=${params.fromTime}&totime=${params.toTime}&responsetype=${responseType.name.lowercase()}"

    data class Params(
        val channelId: String,
        val fromTime: LocalDateTime,
        val toTime: LocalDateTime
    )
}
