/*
 * Passes each emitted timeline value to the panel's adapter to refresh its visible items.
 */
package com.valradex.mobile.Archive

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineDataCollector(private val panel: ArchiveFragmentsPanel) : FlowCollector<TimelineData> {
    override suspend fun emit(value: TimelineData) {
        // Any Exception from the update is discarded, so collection goes on with the next value.
        try {
            panel.adapter.updateDataForVisibleItems(value)
        } catch (_: Exception) { }
    }
}
