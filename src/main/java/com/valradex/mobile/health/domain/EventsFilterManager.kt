/*
 * Contract for holding the active events-log filters, keyed by filter type, and broadcasting each
 * change through a shared flow.
 */
package com.valradex.mobile.health.domain

import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo

import kotlinx.coroutines.flow.SharedFlow

interface EventsFilterManager {
    val flow: SharedFlow<Map<EventsLogFilterType, EventsLogFilterInfo>>

    fun setFilters(filters: Map<EventsLogFilterType, EventsLogFilterInfo>)

    fun clearAllFilters()

    /**
     * Removes the entry for one filter type only, unlike clearAllFilters.
     */
    fun clearFilter(type: EventsLogFilterType)

    companion object {
        const val NON_CAMERA_EVENTS_FILTER_ID = "00000000-0000-0000-0000-000000000000"
    }
}
