/*
 * Parameterless request for the tree form of grid profiles; buildRequest always returns
 * /webapi/grid_profiles/tree.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerRequest

private const val urlRequest = "webapi/grid_profiles/tree"

class GridProfilesTreeRequest() : ServerRequest() {

    override fun buildRequest(): String {
        return "/$urlRequest"
    }
}
