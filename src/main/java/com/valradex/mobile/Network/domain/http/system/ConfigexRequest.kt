/*
 * Builds the configex request path, lowercasing the response type name, so Json gives
 * "/configex?responsetype=json".
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.http.ResponseType

private const val urlRequest = "configex"

class ConfigexRequest(override val responseType: ResponseType) : ServerRequest(responseType) {
    override fun buildRequest(): String = "/$urlRequest?responsetype=${responseType.name.lowercase()}"
}
