/*
 * Holds whether any event filter is active and how many; default() starts with none and zero.
 */
package com.valradex.mobile.health.ui

data class EventsFilterState(
    val hasActiveFilters: Boolean,
    val activeFiltersCount: Int
) {
    companion object {
        fun default() = EventsFilterState(
            hasActiveFilters = false,
            activeFiltersCount = 0
        )
    }
}
