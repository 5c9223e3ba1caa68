/*
 * Builds the relative URL for the server command that fetches profiles, optionally including
 * grids.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType

private const val urlRequest = "command?type=getprofiles"

internal class GetProfilesRequest(
    private val withGrids: Boolean,
    override val responseType: ResponseType
) : ServerRequest(responseType) {

    override fun buildRequest(): String {
        // Example: Raw with grids false gives
        // /command?type=getprofiles&responsetype=raw&withgrids=false.
        return "/$urlRequest" +
            "&responsetype=${responseType.name.lowercase()}" +
            "&withgrids=$withGrids"
    }
}
