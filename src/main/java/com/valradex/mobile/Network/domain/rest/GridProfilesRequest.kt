/*
 * Parameterless request; buildRequest always returns the fixed path /webapi/grid_profiles, adding
 * the leading slash.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerRequest

private const val urlRequest = "webapi/grid_profiles"

class GridProfilesRequest() : ServerRequest() {

    override fun buildRequest(): String {
        return "/$urlRequest"
    }
}
