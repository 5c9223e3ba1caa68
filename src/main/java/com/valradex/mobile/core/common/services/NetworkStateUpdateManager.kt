/*
 * Broadcasts a reconnection signal by emitting Unit on the main dispatcher into a shared flow with
 * no replay. Only collectors subscribed at that moment see it, and the emit suspends until they
 * have all received it.
 */
package com.valradex.mobile.core.common.services

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

@Singleton
class NetworkStateUpdateManager @Inject constructor() {

    private val _networkReconnectedFlow = MutableSharedFlow<Unit>()
    val networkReconnectedFlow: SharedFlow<Unit> = _networkReconnectedFlow.asSharedFlow()

    suspend fun onNetworkReconnected() {
        withContext(Dispatchers.Main) {
            _networkReconnectedFlow.emit(Unit)
        }
    }
}
