/*
 * Sends an external request with an optional timeout and returns a nullable response of the
 * caller's chosen type.
 */
package com.valradex.mobile.network.domain

interface ExternalRequester {
    fun <T : ExternalResponse> send(
        request: ExternalRequest,
        timeoutSec: Long? = null,
    ): T?
}
