/*
 * Pairs a server name with an index; both can be reassigned.
 */
package com.valradex.mobile.Servers

data class ServerInfo(
            var serverName: String,
            var index: Int
        )
