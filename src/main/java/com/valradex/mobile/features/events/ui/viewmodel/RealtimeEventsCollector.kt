/*
 * Passes each list of archive events received from a flow, unchanged, to the view model's
 * emitLogItems.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.ArchiveEvent
import kotlinx.coroutines.flow.FlowCollector

private class RealtimeEventsCollector(private val viewModel: EventsViewModel) :
    FlowCollector<List<ArchiveEvent>> {

    override suspend fun emit(value: List<ArchiveEvent>) {
        viewModel.emitLogItems(value)
    }
}
