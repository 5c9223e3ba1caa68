/*
 * Posts each UI state to the panel's root view as a ViewModelStateAction, so the change runs later
 * on the UI thread, in emission order.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.ui.log.EventLogUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelStateCollector(
    private val panel: EventsPanel
) : FlowCollector<EventLogUiState> {
    override suspend fun emit(value: EventLogUiState) {
        panel.binding.root.post(
            ViewModelStateAction(
                value,
                panel
            )
        )
    }
}
