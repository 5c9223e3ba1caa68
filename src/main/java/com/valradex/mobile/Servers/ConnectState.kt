/*
 * Two-value connection state, either None or Connection, with no data.
 */
package com.valradex.mobile.Servers

sealed class ConnectState {
    object None : ConnectState()
    object Connection : ConnectState()
}
