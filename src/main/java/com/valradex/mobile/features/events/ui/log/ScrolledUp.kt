/*
 * Field-less UI state, kept as one shared data-object instance.
 */
package com.valradex.mobile.features.events.ui.log

internal data object ScrolledUp : EventLogUiState()
