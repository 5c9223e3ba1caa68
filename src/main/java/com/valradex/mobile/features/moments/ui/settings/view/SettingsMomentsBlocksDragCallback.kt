/*
 * Drives long-press drag reordering of moments blocks in a RecyclerView, with swiping turned off
 * by passing zero swipe directions. The lambdas are read again on every callback, so which types
 * may drag, the directions and the swap rule can change while attached. On each accepted move the
 * adapter is notified, the fragment swaps its cells and an analytics event is sent. A picked-up
 * view grows slightly and shrinks back to normal size when released.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

internal class SettingsMomentsBlocksDragCallback(
    private val onOutOfBoundsScroll: ((Int) -> Unit)?,
    private val draggableViewTypes: () -> List<Int>,
    private val dragDirs: () -> Int,
    private val allowSwapDifferentTypes: () -> Boolean,
    private val dragRecyclerView: RecyclerView,
    private val isNowEnabled: () -> Boolean,
    dragDirections: Int,
    private val fragment: SettingsMomentsBlocksFragment,
) : ItemTouchHelper.SimpleCallback(dragDirections, 0) {

    /**
     * Kept so the scale can be reset when selection ends with a null holder.
     */
    private var lastDraggedHolder: RecyclerView.ViewHolder? = null

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // Reports how far the dragged view sits outside the list, then keeps the default scroll
        // speed.
        onOutOfBoundsScroll?.invoke(viewSizeOutOfBounds)
        return super.interpolateOutOfBoundsScroll(
            recyclerView,
            viewSize,
            viewSizeOutOfBounds,
            totalSize,
            msSinceStartScroll
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs when the drag finishes, so the view returns to normal size here too.
        clearSelection()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val viewTypes = draggableViewTypes.invoke()
        // An empty list lets every type drag; with [1, 2], a holder of type 3 gets no flags and
        // cannot move.
        return if (viewTypes.isNotEmpty() && !viewTypes.contains(viewHolder.itemViewType)) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(dragDirs.invoke(), 0)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null) {
            lastDraggedHolder = viewHolder
            viewHolder.itemView.animate()
                .setDuration(300)
                .scaleXBy(0.1f)
                .scaleYBy(0.1f)
                .start()
        } else {
            clearSelection()
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false leaves both items in place.
        if (viewHolder.itemViewType != target.itemViewType && !allowSwapDifferentTypes.invoke()) return false
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // The adapter and the fragment's swapCells get the same two positions, in this order.
        dragRecyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        fragment.swapCells(fromPosition, toPosition)

        fragment.googleAnalyticsReporter.reportEvent("moments_swap_blocks")

        return true
    }

    /**
     * Never reached, because the swipe directions are zero.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean {
        // Read on each check so toggling the setting takes effect at once.
        return isNowEnabled.invoke()
    }

    private fun clearSelection() {
        // Absolute scale 1 undoes the relative 0.1 growth from selection.
        lastDraggedHolder?.itemView?.animate()
            ?.setDuration(300)
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.start()
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // An item has to be dragged over its full size before a move is reported
        return 1f
    }
}
