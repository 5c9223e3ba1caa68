/*
 * Forwards each emitted event preview info to the panel's log adapter; emissions are dropped while
 * that adapter is null.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.domain.EventPreviewInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EventPreviewInfoCollector(
    private val panel: EventsPanel
) : FlowCollector<EventPreviewInfo> {
    override suspend fun emit(value: EventPreviewInfo) {
        panel.logAdapter?.setPreviewInfo(value)
    }
}
