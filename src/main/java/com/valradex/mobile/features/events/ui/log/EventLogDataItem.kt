/*
 * Holds one event log row: its archive event, display name and timestamp, and archive
 * availability.
 */
package com.valradex.mobile.features.events.ui.log

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventPreviewInfo

/**
 * Preview info and modification are mutable, and EventLogItemsDiffUtil never compares them.
 */
data class EventLogDataItem(
    val event: ArchiveEvent,
    val name: String,
    val timestamp: String,
    val isArchiveAvailable: Boolean,
    var eventPreviewInfo: EventPreviewInfo? = null,
    var modification: EventLogItemModification = UndefinedItemModification
) : EventLogItem()
