/*
 * Connection outcome: a failure carrying its ServerError, or plain success.
 */
package com.valradex.mobile.Servers

sealed class ConnectEvent {
    data class Fail(val error: ServerError) : ConnectEvent()
    object Success : ConnectEvent()
}
