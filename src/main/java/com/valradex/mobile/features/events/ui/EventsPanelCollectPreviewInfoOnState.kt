/*
 * Runs collectPreviewInfo only while the owner is at least in the given state; repeatOnLifecycle
 * cancels it below that state and collects the flow anew on re-entry.
 */
package com.valradex.mobile.features.events.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.features.events.domain.EventPreviewInfo
import kotlinx.coroutines.flow.Flow

private suspend fun EventsPanel.collectPreviewInfoOnState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<EventPreviewInfo>
) {
    owner.repeatOnLifecycle(state) {
        collectPreviewInfo(flow)
    }
}
