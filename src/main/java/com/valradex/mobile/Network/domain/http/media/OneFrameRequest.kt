/*
 * Builds the path that asks for one raw frame of a camera at a set resolution, either live or from
 * the archive.
 */
package com.valradex.mobile.network.domain.http.media

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType

private const val urlRequest = "mobile?streamtype=Mobile&oneframeonly=true"

class OneFrameRequest(
    private val params: Params
) : ServerRequest(ResponseType.Raw) {

    data class Params(
        val cameraId: String,
        val dateTimeUtc: String?,
        val width: Int,
        val height: Int,
    )

    /**
     * Every parameter starts with & because the base constant already holds a query; a non-null
     * dateTimeUtc appends archive mode with startTime, and null appends nothing.
     */
    override fun buildRequest() =
        "/$urlRequest" +
                "&channelid=${params.cameraId}" +
                "&resolutionX=${params.width}" +
                "&resolutionY=${params.height}" +
                (params.dateTimeUtc?.let { "&mode=archive&startTime=$it" } ?: "")
}
