/*
 * Field-less event log UI state, kept as one shared instance with a generated toString.
 */
package com.valradex.mobile.features.events.ui.log

internal data object LoadingEvents : EventLogUiState()
