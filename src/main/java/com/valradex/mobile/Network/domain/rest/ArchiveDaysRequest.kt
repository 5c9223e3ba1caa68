/*
 * Builds the archive-days path for one camera, with the camera id in the path and the UTC bounds
 * inserted as the query string without encoding.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerRequest

private const val urlRequest = "webapi/cameras"

internal class ArchiveDaysRequest(
    private val params: ArchiveDaysRequestParams,
) : ServerRequest() {

    override fun buildRequest(): String =
        "/$urlRequest/${params.cameraId}/archive_days?startTimeUtc=${params.startTimeUtc}&endTimeUtc=${params.endTimeUtc}"
}
