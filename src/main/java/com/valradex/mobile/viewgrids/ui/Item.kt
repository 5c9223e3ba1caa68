/*
 * Tree leaf that wraps a ViewGrid together with the shared tree-item fields, a favorite flag and a
 * preview state that defaults to null when none is given.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.ui.state.ToggleableState
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGrid

data class Item(
    override val id: String,
    override val name: String,
    override val isEditable: Boolean,
    override val isEnabled: Boolean,
    override val selectedState: ToggleableState?,
    val isFavorite: Boolean,
    val viewGrid: ViewGrid,
    val previewState: TreeViewGrid.PreviewState? = null,
) : ViewGridTreeItem
