/*
 * Posts each log action state to the panel's root view as a LogStateAction, so the change runs
 * later on the UI thread, in emission order.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.ui.log.EventLogActionState
import kotlinx.coroutines.flow.FlowCollector

internal class LogStateCollector(
    private val panel: EventsPanel
) : FlowCollector<EventLogActionState> {

    override suspend fun emit(value: EventLogActionState) {
        panel.binding.root.post(
            LogStateAction(
                value,
                panel
            )
        )
    }
}
