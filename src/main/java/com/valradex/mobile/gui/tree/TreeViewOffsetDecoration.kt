package com.valradex.mobile.gui.tree

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing between the tiles of the grid mode; list rows and full-span headers get none.
 */
class TreeViewOffsetDecoration(
    context: Context,
    private val mode: TreeViewMode,
    private val columnsCount: Int,
) : RecyclerView.ItemDecoration() {
    private val offset = (5 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mode == TreeViewMode.List) return
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return

        // Outer edges and the gaps between columns all come out at one offset.
        val column = params.spanIndex
        outRect.left = offset - column * offset / columnsCount
        outRect.right = (column + 1) * offset / columnsCount
        outRect.top = offset / 2
        outRect.bottom = offset / 2
    }
}
