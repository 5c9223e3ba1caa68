package com.valradex.mobile.Fullscreen

/**
 * Disabled and Hidden are distinct values, so callers must handle each.
 */
internal enum class EventsPanelLayoutState {
    Normal,
    Expanded,
    Disabled,
    Hidden,
    Uninitialized
}
