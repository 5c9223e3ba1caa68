/*
 * Records which transport ConnectionServerManager chose. It stays Undefined until a connection is
 * first set up.
 */
package com.valradex.mobile.Network

enum class ConnectionProtocol {
    Undefined,
    HTTP,
    WS
}
