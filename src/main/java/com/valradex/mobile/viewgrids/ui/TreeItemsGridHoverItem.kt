/*
 * Renders one view grid tree item through the fragment's draggable item view as the hover item
 * type, using the displaying mode given at construction.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.tree.domain.TreeDisplayingMode

private class TreeItemsGridHoverItem(
    private val fragment: ViewGridsFragment,
    private val mode: TreeDisplayingMode,
) {

    @Composable
    operator fun invoke(item: ViewGridTreeItem) {
        fragment.DraggableItemView(
            itemTree = item,
            displayingMode = mode,
            itemType = LazyGrid.ItemType.Hover
        )
    }

}
