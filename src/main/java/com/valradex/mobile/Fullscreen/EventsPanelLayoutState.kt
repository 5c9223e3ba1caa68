/*
 * Lists the events panel's layout modes: normal, expanded, disabled, hidden or uninitialized.
 */
package com.valradex.mobile.Fullscreen

enum class EventsPanelLayoutState {
    Normal,
    Expanded,
    Disabled,
    Hidden,
    Uninitialized
}
