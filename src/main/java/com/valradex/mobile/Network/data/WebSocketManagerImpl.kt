/*
 * Singleton WebSocketManager that is provided through injection and has no members yet.
 */
package com.valradex.mobile.network.data

import com.valradex.mobile.network.domain.WebSocketManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebSocketManagerImpl @Inject constructor() : WebSocketManager {
}
