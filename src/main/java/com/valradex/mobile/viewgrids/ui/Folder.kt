/*
 * Tree node for a folder, carrying only the shared tree-item fields and no grid.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.ui.state.ToggleableState

data class Folder(
    override val id: String,
    override val name: String,
    override val isEditable: Boolean,
    override val isEnabled: Boolean,
    override val selectedState: ToggleableState?,
) : ViewGridTreeItem
