/*
 * Filter row state that carries the filters to show as chips.
 */
package com.valradex.mobile.features.events.ui.filters

import com.valradex.mobile.features.events.domain.EventFilter

data class EventLogFiltersData(val filters: List<EventFilter>) : EventLogFilters()
