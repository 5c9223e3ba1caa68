/*
 * Stores each list of archive events received from a flow in the view model's cache as timeline
 * events, keyed by the view model's camera id.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.ArchiveEvent
import kotlinx.coroutines.flow.FlowCollector

private class TimelineEventsCollector(private val viewModel: EventsViewModel) :
    FlowCollector<List<ArchiveEvent>> {

    override suspend fun emit(value: List<ArchiveEvent>) {
        viewModel.eventsCacheManager.saveTimelineEvents(viewModel.camera.id, value)
    }
}
