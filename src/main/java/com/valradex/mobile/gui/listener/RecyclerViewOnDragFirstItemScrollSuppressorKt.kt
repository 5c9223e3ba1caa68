/*
 * Scrolls to position 0 when either end of a move is the first visible position.
 */
@file:JvmName("RecyclerViewOnDragFirstItemScrollSuppressorKt")

package com.valradex.mobile.gui.listener

import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal fun StaggeredGridLayoutManager.suppressScrollIfNeeded(
    fromPosition: Int,
    toPosition: Int,
) {
    if (isFirstVisibleItem(fromPosition) || isFirstVisibleItem(toPosition))
        scrollToPosition(0)
}

private fun StaggeredGridLayoutManager.isFirstVisibleItem(position: Int): Boolean {
    // There is one entry per span, and the smallest is the earliest. For example, [6, 4] gives 4,
    // so a move from 4 to 9 scrolls to the top.
    return position == findFirstVisibleItemPositions(null).min()
}
