package com.valradex.mobile.cameras.ui

import androidx.compose.runtime.Composable
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import com.valradex.mobile.tree.domain.TreeDisplayingMode

/**
 * Loading cell of the cameras grid, a row or a tile by the display mode.
 */
@Composable
internal fun CamerasPlaceholderItem(mode: TreeDisplayingMode) {
    when (mode) {
        TreeDisplayingMode.List -> TreeViewGrid.ViewGridRowShimmer()
        TreeDisplayingMode.Tiles -> TreeViewGrid.ViewGridTileShimmer()
    }
}
