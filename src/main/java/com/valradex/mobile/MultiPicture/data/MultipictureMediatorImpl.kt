/*
 * Passes multipicture info requests, info replies and change notices through one shared flow, so
 * senders and listeners need no direct references to each other. Each method starts a coroutine on
 * the IO dispatcher that wraps its argument in a MultipictureAction and emits it, so the methods
 * return before any collector sees the action.
 */
package com.valradex.mobile.multipicture.data

import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.multipicture.domain.MultipictureAction
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class MultipictureMediatorImpl @Inject constructor() : MultipictureMediator {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and an action emitted while nobody collects is lost.
     */
    private val _flow = MutableSharedFlow<MultipictureAction>()
    override val flow: SharedFlow<MultipictureAction>
        get() = _flow.asSharedFlow()

    /**
     * This scope is not cancelled anywhere here, so it lives as long as the singleton.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun requestMultipictureInfo(ids: List<String>) {
        scope.launch {
            _flow.emit(MultipictureAction.RequestInfo(ids))
        }
    }

    override fun sendMultipictureInfo(infoMap: Map<String, Multipicture.Info>) {
        scope.launch {
            _flow.emit(MultipictureAction.SendInfo(infoMap))
        }
    }

    override fun onMultipictureChanged(multipicture: Multipicture) {
        scope.launch {
            _flow.emit(MultipictureAction.Changed(multipicture))
        }
    }
}
