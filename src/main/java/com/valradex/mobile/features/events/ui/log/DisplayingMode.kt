/*
 * Wraps one EventLogDisplayingMode as an EventLogUiState variant compared by value.
 */
package com.valradex.mobile.features.events.ui.log

data class DisplayingMode(val mode: EventLogDisplayingMode) : EventLogUiState()
