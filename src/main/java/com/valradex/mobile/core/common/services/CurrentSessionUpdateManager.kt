/*
 * Broadcasts a session-aborted event to collectors through a singleton shared flow. The flow has
 * no replay or buffer, so emit suspends until current subscribers take the event, and later
 * subscribers never see it.
 */
package com.valradex.mobile.core.common.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentSessionUpdateManager @Inject constructor() {
    private val _sessionAbortedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val sessionAbortedFlow: SharedFlow<Unit> = _sessionAbortedFlow.asSharedFlow()

    /**
     * Emits on Dispatchers.Main, so any caller thread can report the abort.
     */
    suspend fun onSessionAborted() {
        withContext(Dispatchers.Main) {
            _sessionAbortedFlow.emit(Unit)
        }
    }
}
