/*
 * Three panel states: Enabled, Disabled and Unavailable.
 */
package com.valradex.mobile.features.events.domain

enum class EventsPanelState {
    Enabled,
    Disabled,
    Unavailable
}
