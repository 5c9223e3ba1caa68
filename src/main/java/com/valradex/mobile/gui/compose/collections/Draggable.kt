/*
 * Supplies the value types and geometry for drag-and-drop reordering in a lazy grid. A drag offset
 * can be limited to one axis. It can then be turned into a center point and four corner points
 * inside the dragged item. Drag progress and drop pairs are held in immutable data classes.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object Draggable {

    enum class Status {
        Off, Start, Drag
    }

    enum class Direction {
        Any, Vertical, Horizontal
    }

    const val WAIT_TO_REORDER_TIME_MS = 500L

    /**
     * Zeroing one component locks movement to the other axis, so offset (12, 30) with Vertical
     * becomes (0, 30).
     */
    fun recalculateByDirection(offset: Offset, direction: Direction): Offset = when(direction) {
        Direction.Any -> offset
        Direction.Vertical -> offset.copy(x = 0f)
        Direction.Horizontal -> offset.copy(y = 0f)
    }

    data class ItemParams private constructor(
        val center: Offset,
        val topLeft: Offset,
        val topRight: Offset,
        val bottomLeft: Offset,
        val bottomRight: Offset
    ) {
        companion object {
            /**
             * Delta is treated as the item's top-left corner, and IntSize division truncates. For
             * example, size 90x60 gives center delta+(45,30) and topLeft delta+(15,10).
             */
            fun getParams(itemInfo: LazyGridItemInfo, delta: Offset): ItemParams {
                val centerSize = (itemInfo.size / 2).toSize()
                val cornerSize = (itemInfo.size / 3).toSize()

                val center = Offset(
                    delta.x + centerSize.width,
                    delta.y + centerSize.height
                )

                // Corner points lie a third of the item size away from the center
                return ItemParams(
                    center = center,
                    topLeft = center + Offset(-cornerSize.width, -cornerSize.height),
                    topRight = center + Offset(cornerSize.width, -cornerSize.height),
                    bottomLeft = center + Offset(-cornerSize.width, cornerSize.height),
                    bottomRight = center + Offset(cornerSize.width, cornerSize.height)
                )
            }
        }
    }

    data class ReorderState(
        val job: Job? = null,
        val scope: CoroutineScope
    )

    /**
     * The defaults describe an idle state, with nothing dragged, a zero delta and status Off.
     */
    data class DraggableState<T> internal constructor(
        val item: T? = null,
        val itemInfo: LazyGridItemInfo? = null,
        val delta: Offset = Offset.Zero,
        val status: Status = Status.Off,
        val hoveredItem: T? = null,
        val dropTargetItem: T? = null,
    )

    data class DropItem<T> internal constructor(
        val source: T,
        val target: T,
    )
}
