/*
 * Turns each emitted filter map into the events filter state, which records whether any filter is
 * set and a count of filters.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import kotlinx.coroutines.flow.FlowCollector

internal class EventsFilterCollector(
    private val model: SystemHealthViewModel,
) : FlowCollector<Map<EventsLogFilterType, EventsLogFilterInfo>> {
    override suspend fun emit(value: Map<EventsLogFilterType, EventsLogFilterInfo>) {
        val filter = value[EventsLogFilterType.Cameras] as? EventsLogFilterInfo.MultiChoiceFilter
        val cameras = filter?.values ?: setOf()
        // The count is one higher when the Cameras multi-choice values hold the all-zero id plus
        // at least one other id. For example, two map entries with cameras {all-zero, A} give 3.
        val size = if (
            "00000000-0000-0000-0000-000000000000" in cameras && cameras.size > 1
        ) {
            value.size + 1
        } else {
            value.size
        }
        model._flowEventsFilterState.value = EventsFilterState(value.isNotEmpty(), size)
    }
}
