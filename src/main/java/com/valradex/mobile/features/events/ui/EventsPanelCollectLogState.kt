/*
 * Routes each log action state to this panel through a LogStateCollector, suspending until the
 * flow completes.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.ui.log.EventLogActionState
import kotlinx.coroutines.flow.Flow

internal suspend fun EventsPanel.collectLogState(
    flow: Flow<EventLogActionState>
) {
    flow.collect(LogStateCollector(this))
}
