/*
 * Renders one view grid tree item through the fragment's plain item view, not the draggable one,
 * passing the displaying mode and the item listener given at construction.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.tree.domain.TreeDisplayingMode

private class TreeItemsGridItemView(
    private val fragment: ViewGridsFragment,
    private val mode: TreeDisplayingMode,
    private val treeItemsListener: LazyGrid.TreeItemsGridListener<ViewGridTreeItem>,
) {

    @Composable
    operator fun invoke(item: ViewGridTreeItem) {
        fragment.ItemView(
            itemTree = item,
            displayingMode = mode,
            listener = treeItemsListener
        )
    }

}
