/*
 * Closed set of states of the filter row shown in the panel.
 */
package com.valradex.mobile.features.events.ui.filters

sealed class EventLogFilters
