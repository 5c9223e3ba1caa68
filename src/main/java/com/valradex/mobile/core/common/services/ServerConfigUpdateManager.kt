/*
 * Relays server config changes in two stages. onServerConfigUpdating() publishes the start of an
 * update on flowStartUpdating, which replays the latest event to late subscribers.
 * onServerConfigUpdated() hands the result to the registered Callback, and configFlow emits only
 * after that callback confirms through the listener it receives. If no callback is set, nothing
 * reaches configFlow for that event.
 */
package com.valradex.mobile.core.common.services

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class ServerConfigUpdateManager @Inject constructor() {

    abstract class Callback {
        abstract fun notify(ev: ServerConfigNotifyEvent, listener: EventConfirmedListener)
    }

    interface EventConfirmedListener {
        suspend fun onEventConfirmed(ev: ServerConfigNotifyEvent)
    }

    /**
     * Only one callback is held, so setCallback replaces any earlier one.
     */
    private var callBack: Callback? = null

    private val _configFlow = MutableSharedFlow<ServerConfigUpdateEvent>()
    val configFlow = _configFlow.asSharedFlow()

    // replay: 1 - the last event is delivered to new subscribers
    private val _flowStartUpdating = MutableSharedFlow<ServerConfigUpdateEvent>(replay = 1)
    val flowStartUpdating = _flowStartUpdating.asSharedFlow()

    fun setCallback(callBack: Callback) {
        this.callBack = callBack
    }

    suspend fun onServerConfigUpdating(ev: ServerConfigUpdateEvent) {
        _flowStartUpdating.emit(ev)
    }

    fun onServerConfigUpdated(ev: ServerConfigNotifyEvent) {
        callBack?.notify(ev, object : EventConfirmedListener {
            override suspend fun onEventConfirmed(ev: ServerConfigNotifyEvent) {
                _configFlow.emit(ServerConfigUpdateEvent(ev.serverConfig, ev.server))
            }
        })
    }
}
