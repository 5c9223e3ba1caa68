package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState

sealed interface CameraTreeItem {
    val id: String
    val name: String
    /**
     * Tri-state: ToggleableState also allows Indeterminate besides On and Off; null outside
     * selection.
     */
    val selectedState: ToggleableState?
    val isEnabled: Boolean
}
