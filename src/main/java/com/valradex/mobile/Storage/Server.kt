/*
 * Describes one server connection with its credentials and flags, and builds a log description and
 * a base URL from the address, port and secure flag.
 */
package com.valradex.mobile.Storage

import inet.ipaddr.IPAddressString
import kotlinx.serialization.Serializable

@Serializable
class Server(
    var address: String,
    var port: Int,
    var user: String,
    var password: String,
    var useSecureConnection: Boolean,
    var isAutoConnectionServer: Boolean,
    var isActiveDirectory: Boolean,
    var uniqueId: String,
    var name: String
) {
    fun getLoggerInfo(): String {
        val address = this.address
        // IPv6 addresses are wrapped in brackets so the port suffix stays unambiguous
        return "server ${
            if (IPAddressString(address).isIPv6()) "[$address]" else address
        }:$port (secure = $useSecureConnection)"
    }

    fun getUrl(useHttp: Boolean): String {
        val protocol = if (useHttp) {
            "http://"
        } else {
            "ws://"
        }
        val secProtocol = if (!useSecureConnection) {
            protocol
        } else {
            if (useHttp) {
                "https://"
            } else {
                "wss://"
            }
        }
        val address = this.address
        return "$secProtocol${if (IPAddressString(address).isIPv6()) "[$address]" else address}:$port"
    }
}
