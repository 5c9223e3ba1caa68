/*
 * Filter row state with no filter data, shown as a placeholder.
 */
package com.valradex.mobile.features.events.ui.filters

data object EventLogFiltersPlaceholder : EventLogFilters()
