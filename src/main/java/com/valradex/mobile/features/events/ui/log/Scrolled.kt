/*
 * UI state holding only whether the scroll-up button should be visible.
 */
package com.valradex.mobile.features.events.ui.log

internal data class Scrolled(
    val scrollUpButtonVisible: Boolean
) : EventLogUiState()
