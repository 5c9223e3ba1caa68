package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

// Passes the indices of the visible grid items to the listener each time they change.
suspend fun collectVisibleIndices(
    gridState: LazyGridState,
    listener: LazyGrid.DraggableLazyGridListener<*>,
) {
    // snapshotFlow emits only when the index list differs from the last one, so scrolling without
    // visibility changes sends nothing.
    val visibleIndices = snapshotFlow<List<Int>> { gridState.layoutInfo.visibleItemsInfo.map { it.index } }
    visibleIndices.collect(VisibleIndicesCollector(listener))
}
