/*
 * Builds the bare /status path, with the response type always fixed to Raw instead of chosen by
 * the caller.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType

private const val urlRequest = "status"

internal class StatusRequest() : ServerRequest(ResponseType.Raw) {

    override fun buildRequest(): String =
        "/$urlRequest"
}
