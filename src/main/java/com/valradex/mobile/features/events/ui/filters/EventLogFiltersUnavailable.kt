/*
 * Filter row state for when the filters are not available.
 */
package com.valradex.mobile.features.events.ui.filters

data object EventLogFiltersUnavailable : EventLogFilters()
