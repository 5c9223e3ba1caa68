/*
 * After half a second, reports the reorder to the listener and clears the drag target, but only if
 * the reorder job is still active.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun handleReorder(
    reorderState: MutableState<Draggable.ReorderState>,
    listener: LazyGrid.DraggableLazyGridListener<Any>,
    item: Any,
    index: Int,
    draggableState: MutableState<Draggable.DraggableState<Any>>,
) {
    // A null or finished job returns at once and notifies no one.
    if (reorderState.value.job?.isActive != true) {
        return
    }

    delay(500)
    listener.onReordered(item, index)
    draggableState.value = draggableState.value.copy(targetItem = null)
}
