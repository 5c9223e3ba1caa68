package com.valradex.mobile.gui.compose.collections

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

// accelerationLimitTimeMs defines the amount of time required to max out the
// acceleration for a view auto scroll. Higher values would result in slower
// acceleration (the view starts a scroll slowly and gradually increases speed)
private const val accelerationLimitTimeMs = 700L

/**
 * This class consist of workarounds for lazy grid's autoscroll mode.
 */
object AutoScroller {
    @VisibleForTesting
    internal const val MAX_SCROLL_PER_FRAME_DP = 30

    data class AutoScrollerState(
        val job: Job? = null,
        val scope: CoroutineScope,
        val maxScroll: Float
    )

    /**
     * Calculate auto scroll offset
     * @param state AutoScrollerState that contains autoscroll state of Lazy*Grid
     * @param gridState LazyGridState of Lazy*Grid
     * @param draggableState [Draggable.DraggableState]
     * @param time duration in ms
     * @return scroll offset
     */
    fun <T> calculateOffset(
        state: AutoScrollerState,
        gridState: LazyGridState,
        draggableState: Draggable.DraggableState<T>,
        time: Long,
    ): Float {
        /**
         * Without a dragged item there is nothing to keep in view.
         */
        val itemInfo = draggableState.itemInfo ?: return 0f
        val startEdgeOffset = draggableState.delta.y
        val endEdgeOffset = draggableState.delta.y + itemInfo.size.height

        /**
         * The start edge is checked first, so an item past both edges scrolls toward the start.
         * The start result is never positive and the end result is never negative.
         */
        val outOfBoundsOffset = when {
            startEdgeOffset < 0 -> (startEdgeOffset - gridState.layoutInfo.viewportStartOffset).coerceAtMost(0f)
            endEdgeOffset > 0 -> (endEdgeOffset - gridState.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
            else -> 0f
        }

        return interpolateOutOfBoundsScroll(
            viewSize = itemInfo.size.height,
            viewSizeOutOfBounds = outOfBoundsOffset,
            time = time,
            maxScroll = state.maxScroll,
        )
    }

    private fun interpolateOutOfBoundsScroll(
        viewSize: Int,
        viewSizeOutOfBounds: Float,
        time: Long,
        maxScroll: Float,
    ): Float {
        if (viewSizeOutOfBounds == 0f) return 0f

        val outOfBoundsRatio = min(
            1f, 1f * abs(viewSizeOutOfBounds) / viewSize
        )

        // Example: viewSize 100 with 50 out of bounds gives ratio 0.5, eased to 1 - 0.5^4 =
        // 0.9375. With maxScroll 30 the cap is 28.125.
        val cappedScroll = sign(viewSizeOutOfBounds) * maxScroll * easeOutQuart(outOfBoundsRatio)
        val timeRatio = if (time > accelerationLimitTimeMs) {
            1f
        } else {
            time.toFloat() / accelerationLimitTimeMs
        }
        // At 350 ms the time ratio is 0.5 and 0.5^5 = 0.03125, so the step is only about 0.88.
        // Full speed is reached after 700 ms.
        val forceScroll = cappedScroll * easeInQuint(timeRatio)

        // Ensure that we don't "jiggle" in cases where the view is scrolling
        // up (the ratio is negative) but the ease function gives us a positive. The converse is also true.
        return if (forceScroll == 0f) {
            // At time 0 the product is 0, so this still moves one unit toward the overflowing
            // edge.
            if (viewSizeOutOfBounds > 0) 1f else -1f
        } else forceScroll
    }

    private fun easeOutQuart(x: Float): Float {
        return 1 - (1 - x).pow(4)
    }

    private fun easeInQuint(x: Float): Float {
        return x.pow(5)
    }
}
