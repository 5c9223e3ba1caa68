/*
 * Receives preview bitmaps for one tree item and stores each one in the view model's item list,
 * replacing that item with a copy whose preview state is Loaded.
 */
package com.valradex.mobile.viewgrids.ui

import android.graphics.Bitmap
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import kotlinx.coroutines.flow.FlowCollector

internal class ViewGridsPreviewStateCollector(
    private val viewModel: ViewGridsViewModel,
    private val item: ViewGridTreeItem
) : FlowCollector<Bitmap> {

    override suspend fun emit(value: Bitmap) {
        val updatedItemIndex = viewModel._items.indexOfFirst { it.id == item.id }
        // Skipped when the item is no longer in the list.
        if (updatedItemIndex >= 0) {
            val oldItem = viewModel._items[updatedItemIndex] as Item
            viewModel._items[updatedItemIndex] =
                oldItem.copy(previewState = TreeViewGrid.PreviewState.Loaded(value))
        }
    }
}
