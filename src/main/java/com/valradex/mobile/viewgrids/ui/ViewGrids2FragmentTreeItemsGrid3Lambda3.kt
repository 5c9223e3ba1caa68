/*
 * Draws one tree item through the fragment's draggable item view as the Drag item type, using the
 * display mode fixed at construction.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.tree.domain.TreeDisplayingMode

internal class ViewGrids2FragmentTreeItemsGrid3Lambda3(
    private val fragment: ViewGrids2Fragment,
    private val mode: TreeDisplayingMode,
) {

    @Composable
    operator fun invoke(
        item: ViewGridTreeItem,
    ) {
        fragment.DraggableItemView(item, mode, LazyGrid.ItemType.Drag)
    }
}
