/*
 * Composable wrapper that draws one view grid tree item through the fragment's ItemView. It
 * forwards the display mode and grid listener fixed at construction.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.tree.domain.TreeDisplayingMode

internal class ViewGrids2FragmentTreeItemsGrid3Lambda2(
    private val fragment: ViewGrids2Fragment,
    private val mode: TreeDisplayingMode,
    private val listener: LazyGrid.TreeItemsGridListener<ViewGridTreeItem>,
) {

    @Composable
    operator fun invoke(
        item: ViewGridTreeItem,
    ) {
        fragment.ItemView(item, mode, listener)
    }
}
