/*
 * Row callbacks: open an item's archive, toggle its info, export at a time.
 */
package com.valradex.mobile.features.events.ui.log

import java.time.LocalDateTime

interface EventLogItemsListener {
    fun openArchive(eventLogItem: EventLogDataItem)
    fun toggleEventInfo(eventLogItem: EventLogDataItem)
    fun export(eventTime: LocalDateTime)
}
