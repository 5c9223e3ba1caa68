package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState

interface CameraTreeItem {
    val id: String
    val name: String
    /**
     * Tri-state: ToggleableState also allows Indeterminate besides On and Off.
     */
    val selectedState: ToggleableState
    val isEnabled: Boolean
}
