/*
 * Compares two snapshots of event log rows for RecyclerView's DiffUtil. DiffUtil first pairs rows
 * with areItemsTheSame, then calls areContentsTheSame on the pairs to decide which rows to rebind.
 * Rows of different classes never match. For data rows, the mutable preview and modification
 * fields are left out, so changing only those fields produces no update.
 */
package com.valradex.mobile.features.events.ui.log

import androidx.recyclerview.widget.DiffUtil

internal class EventLogItemsDiffUtil(
    private val oldList: List<EventLogItem>,
    private val newList: List<EventLogItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * A row's identity is event equality plus name, timestamp and archive flag. A change in any of
     * these makes DiffUtil treat the row as removed and inserted, not as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem::class.java != newItem::class.java) return false
        return if (oldItem is EventLogDataItem && newItem is EventLogDataItem) {
            oldItem.event == newItem.event
                    && oldItem.name == newItem.name
                    && oldItem.timestamp == newItem.timestamp
                    && oldItem.isArchiveAvailable == newItem.isArchiveAvailable
        } else {
            // Same-class rows that are not data rows, such as the placeholder object, fall back to
            // equals.
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem::class.java != newItem::class.java) return false
        return if (oldItem is EventLogDataItem && newItem is EventLogDataItem) {
            // Compares the row fields and the listed event fields one by one, not through event
            // equality.
            oldItem.name == newItem.name
                    && oldItem.timestamp == newItem.timestamp
                    && oldItem.isArchiveAvailable == newItem.isArchiveAvailable
                    && oldItem.event.eventId == newItem.event.eventId
                    && oldItem.event.cameraId == newItem.event.cameraId
                    && oldItem.event.cameraName == newItem.event.cameraName
                    && oldItem.event.eventComment == newItem.event.eventComment
                    && oldItem.event.category == newItem.event.category
                    && oldItem.event.initiator == newItem.event.initiator
                    && oldItem.event.timestamp == newItem.event.timestamp
                    && oldItem.event.specialEvent == newItem.event.specialEvent
        } else {
            oldItem == newItem
        }
    }
}
