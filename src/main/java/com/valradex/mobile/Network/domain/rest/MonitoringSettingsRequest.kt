/*
 * Parameterless request; buildRequest always returns the fixed path /webapi/monitoring/settings,
 * prefixed with a slash.
 */
package com.valradex.mobile.network.domain.rest

import com.valradex.mobile.network.domain.ServerRequest

private const val urlRequest = "webapi/monitoring/settings"

class MonitoringSettingsRequest() : ServerRequest() {

    override fun buildRequest(): String {
        return "/$urlRequest"
    }
}
