package com.valradex.mobile.core.common.models

import inet.ipaddr.IPAddressString
import kotlinx.serialization.Serializable

/**
 * The push-notification flag defaults to null, so serialized data without that field still
 * decodes.
 */
@Serializable
data class Server(
    var address: String,
    var port: Int,
    var user: String,
    var password: String,
    var useSecureConnection: Boolean,
    var isAutoConnectionServer: Boolean,
    var isActiveDirectory: Boolean,
    var uniqueId: String,
    var name: String,

    var arePushNotificationsEnabled: Boolean? = null
) {
    fun getLoggerInfo(): String {
        // IPv6 literals get brackets so the port colon stays unambiguous; "::1" with port 8080
        // logs as "[::1]:8080".
        val address = if (IPAddressString(address).isIPv6) "[$address]" else address
        return "server $address:$port (secure = $useSecureConnection)"
    }

    fun getUrl(useHttp: Boolean): String = with(this) {
        var scheme = if (useHttp) "http://" else "ws://"
        if (useSecureConnection) {
            scheme = if (useHttp) "https://" else "wss://"
        }
        val address = if (IPAddressString(address).isIPv6)
            "[$address]"
        else address
        // The result has no trailing path.
        return "$scheme$address:$port"
    }
}
