/*
 * Scrolls the grid once per frame while auto-scroll stays active, working out each step from the
 * time elapsed since the first frame.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis

internal suspend fun autoScroll(
    scrollOffset: Float,
    gridState: LazyGridState,
    scrollerState: MutableState<AutoScroller.AutoScrollerState>,
    draggableState: MutableState<Draggable.DraggableState<Any>>,
) {
    var updatedScrollOffset = scrollOffset
    var duration = 0L

    // Stops when the computed offset reaches exactly zero or the scroller state turns inactive.
    while (updatedScrollOffset != 0f && LazyGrid.isAutoScrollActive(scrollerState)) {
        withFrameMillis { frameTimeMillis ->
            // The first frame only records the start time
            if (duration == 0L) {
                // The first frame only stores its timestamp, so the next scrollBy applies the
                // scrollOffset passed in by the caller.
                duration = frameTimeMillis
            } else {
                updatedScrollOffset = AutoScroller.calculateOffset(
                    scrollerState.value,
                    gridState,
                    draggableState.value,
                    frameTimeMillis - duration,
                )
            }
        }
        // Suspends until the grid has scrolled, which paces the loop with the frame clock.
        gridState.scrollBy(updatedScrollOffset)
    }
}
