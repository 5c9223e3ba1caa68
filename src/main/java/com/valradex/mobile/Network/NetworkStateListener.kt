/*
 * Callback registered on ConnectionStateMonitor for when the network reconnects.
 */
package com.valradex.mobile.Network

interface NetworkStateListener {
    fun onReconnected()
}
