/*
 * Builds the request path for the cameras endpoint with the watermark include, adding a leading
 * slash.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerRequest

private const val urlRequest = "webapi/cameras?include=watermark"

class WatermarkSettingsRequest : ServerRequest() {
    override fun buildRequest(): String = "/$urlRequest"
}
