/*
 * Holds one moments block's settings: name, id, position, cameras, events, categories, icon, type,
 * refresh interval, and viewed and editable flags, all mutable. createEmpty builds an editable
 * block with a random UUID and no cameras, events or categories.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.features.events.domain.EventBaseType

import java.util.UUID

@Suppress("PropertyName")
data class MomentsBlock(
    var name: String,
    var uniqueId: String,
    var ordinal: Int,

    var cameras: List<String>,
    var iconResId: Int,
    var events: List<String>,
    var eventCategories: List<Int>,
    var isViewed: Boolean,

    var type: EventBaseType,
    var updatingIntervalHours: Int,
    var isEditable: Boolean
) {
    companion object {
        /**
         * updatingIntervalHours stores an enum ordinal. Hours12.ordinal is 12 because Unknown is
         * 0, so a new block defaults to twelve hours. iconResId starts at -1.
         */
        fun createEmpty(blockIndex: Int, name: String): MomentsBlock {
            return MomentsBlock(
                name = name,
                uniqueId = UUID.randomUUID().toString(),
                ordinal = blockIndex,
                cameras = emptyList(),
                iconResId = -1,
                events = emptyList(),
                eventCategories = emptyList(),
                isViewed = false,
                type = EventBaseType.Unknown,
                updatingIntervalHours = MomentUpdatingInterval.Hours12.ordinal,
                isEditable = true,
            )
        }
    }
}
