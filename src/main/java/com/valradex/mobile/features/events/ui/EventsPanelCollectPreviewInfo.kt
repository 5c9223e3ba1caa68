/*
 * Routes each preview info to this panel through an EventPreviewInfoCollector, suspending until
 * the flow completes.
 */
package com.valradex.mobile.features.events.ui

import com.valradex.mobile.features.events.domain.EventPreviewInfo
import kotlinx.coroutines.flow.Flow

internal suspend fun EventsPanel.collectPreviewInfo(flow: Flow<EventPreviewInfo>) {
    flow.collect(EventPreviewInfoCollector(this))
}
