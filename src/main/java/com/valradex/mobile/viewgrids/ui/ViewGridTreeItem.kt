/*
 * Fields shared by the view-grid tree nodes Folder and Item, including an optional tri-state
 * selection.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.ui.state.ToggleableState

sealed interface ViewGridTreeItem {
    val id: String

    val name: String

    val selectedState: ToggleableState?

    val isEditable: Boolean

    val isEnabled: Boolean
}
