/*
 * UI state carrying a count and a flag for whether to show the counter.
 */
package com.valradex.mobile.features.events.ui.log

internal data class NewEvents(
    val count: Int,
    val needShowCounter: Boolean
) : EventLogUiState()
