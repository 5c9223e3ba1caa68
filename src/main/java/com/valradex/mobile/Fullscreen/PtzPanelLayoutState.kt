/*
 * Declares the layout states a PTZ panel can report, with no behaviour attached.
 */
package com.valradex.mobile.Fullscreen

enum class PtzPanelLayoutState {
    Normal,

    Disabled,

    Uninitialized
}
