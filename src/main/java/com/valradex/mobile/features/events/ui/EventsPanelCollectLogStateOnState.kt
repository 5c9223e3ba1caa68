/*
 * Runs collectLogState only while the owner is at least in the given state; repeatOnLifecycle
 * cancels it below that state and collects the flow anew on re-entry.
 */
package com.valradex.mobile.features.events.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.features.events.ui.log.EventLogActionState
import kotlinx.coroutines.flow.Flow

private suspend fun EventsPanel.collectLogStateOnState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<EventLogActionState>
) {
    owner.repeatOnLifecycle(state) {
        collectLogState(flow)
    }
}
