/*
 * Wraps one view-model UI state as a Runnable, so that ViewModelStateCollector can post it to the
 * panel's view and apply it on the UI thread.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.ui.log.DisplayingMode
import com.valradex.mobile.features.events.ui.log.EventLogUiState
import com.valradex.mobile.features.events.ui.log.LoadingEvents
import com.valradex.mobile.features.events.ui.log.NewEvents
import com.valradex.mobile.features.events.ui.log.Scrolled
import com.valradex.mobile.features.events.ui.log.ScrolledUp

internal class ViewModelStateAction(
    private val state: EventLogUiState,
    private val panel: EventsPanel
) : Runnable {

    override fun run() {
        // Each state maps to one panel call: display mode, loading, the new-events count with its
        // show flag, scroll-up button visibility, or handling a scroll to the top.
        when (state) {
            is DisplayingMode -> panel.handleDisplayingMode(state.mode)
            is LoadingEvents -> panel.handleLoadingState()
            is NewEvents -> panel.setNewEventsCounter(
                state.count,
                state.needShowCounter
            )

            is Scrolled -> panel.setScrollUpButtonVisibility(state.scrollUpButtonVisible)
            is ScrolledUp -> panel.handleScrolledUp()
        }
    }
}
