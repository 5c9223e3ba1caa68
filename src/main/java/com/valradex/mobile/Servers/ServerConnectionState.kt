/*
 * Three outcomes of a server connection: error, cancel, success.
 */
package com.valradex.mobile.Servers

enum class ServerConnectionState {
    Error,
    Cancel,
    Success
}
