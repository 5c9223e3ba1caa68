/*
 * Single-method contract with onReconnected; IMainServerConfigChangedEventListener extends it.
 */
package com.valradex.mobile

interface INetworkStateListener {
    fun onReconnected()
}
