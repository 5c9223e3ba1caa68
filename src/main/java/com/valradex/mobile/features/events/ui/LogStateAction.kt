/*
 * Wraps one log action state as a Runnable, so that LogStateCollector can post it to the panel's
 * view and apply it on the UI thread.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.ui.log.EventLogActionState
import com.valradex.mobile.features.events.ui.log.ResetModifiedItems
import com.valradex.mobile.features.events.ui.log.ScrollToEvent
import com.valradex.mobile.features.events.ui.log.SetItemModification

internal class LogStateAction(
    private val state: EventLogActionState,
    private val panel: EventsPanel
) : Runnable {

    override fun run() {
        // Scroll, single-item modification and reset states each map to one panel call; any other
        // EventLogActionState subtype is silently ignored.
        when (state) {
            is ScrollToEvent -> panel.scrollToEvent(state.event)
            is SetItemModification -> {
                panel.handleItemModification(
                    state.event,
                    state.modification
                )
            }

            is ResetModifiedItems -> panel.resetModifiedItems()
            else -> Unit
        }
    }
}
