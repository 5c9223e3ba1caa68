/*
 * Defines a one-method callback interface; implementers supply onReconnected, which takes and
 * returns nothing.
 */
package com.valradex.mobile.Network

interface INetworkStateListener {
    fun onReconnected()
}
