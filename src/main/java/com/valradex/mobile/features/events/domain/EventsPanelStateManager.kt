/*
 * Publishes panel state changes to subscribers as a SharedFlow.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.coroutines.flow.SharedFlow

interface EventsPanelStateManager {

    val flow: SharedFlow<EventsPanelState>

}
