/*
 * Sealed base type for the event log's UI states.
 */
package com.valradex.mobile.features.events.ui.log

sealed class EventLogUiState
