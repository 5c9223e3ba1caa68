/*
 * Drives long-press drag-and-drop reordering of a RecyclerView through ItemTouchHelper, with
 * swiping turned off. Draggable types, directions, type mixing and enablement come from lambdas
 * that are read on each call, so they can change while the list is shown. Each accepted move tells
 * the adapter about the shift and passes the same positions to the fragment's swapItems. The held
 * item scales up when it is selected, and the remembered holder is scaled back to normal when it
 * is released or cleared.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragAndDropCallback(
    private val onOutOfBoundsScroll: ((Int) -> Unit)?,
    private val draggableViewTypes: () -> List<Int>,
    private val dragDirs: () -> Int,
    private val allowSwapDifferentTypes: () -> Boolean,
    private val dragRecyclerView : RecyclerView,
    private val isNowEnabled  : () -> Boolean,
    initialDragFlags: Int,
    private val fragment: MainPageFragment
) : ItemTouchHelper.SimpleCallback(initialDragFlags, 0) {
    /**
     * Holder that was last selected for dragging, kept so clearSelection can restore its scale
     * after the drop.
     */
    private var lastDraggedHolder: RecyclerView.ViewHolder? = null

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // Reports how far the dragged view is past the list edge, before the default auto-scroll
        // amount is computed.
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
        // Restores the last dragged holder's scale once the framework has reset the view.
        clearSelection()
    }

    /**
     * A threshold of 1 means the dragged view must travel its full size over a target before
     * onMove is called.
     */
    override fun getMoveThreshold(
        viewHolder: RecyclerView.ViewHolder
    ) = 1f

    //allow drag&drop for certain view type
    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        // An empty list makes every type draggable; otherwise only listed types get the current
        // drag directions. For example, types [2] with a holder of type 3 gives no flags, and
        // swipe flags are always zero.
        val types = draggableViewTypes()
        return if (types.isEmpty() || types.contains(viewHolder.itemViewType)) {
            makeMovementFlags(dragDirs(), 0)
        } else makeMovementFlags(0, 0)
    }

    /**
     * A non-null holder means a drag started; null means the selection ended.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        viewHolder?.let {
            lastDraggedHolder = it
            // scaleXBy adds 0.1 to the current scale, so 1.0 grows to 1.1 over 300 ms.
            it.itemView
                .animate()
                .setDuration(300)
                .scaleXBy(0.1f)
                .scaleYBy(0.1f)
                .start()
        } ?: run(this::clearSelection)
    }

    private fun clearSelection() {
        lastDraggedHolder?.itemView?.animate()?.setDuration(300)?.scaleX(1f)?.scaleY(1f)?.start()
    }

    /**
     * Required by the base class; swipe flags are zero, so swipes do not start.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Moves between different view types are refused unless allowSwapDifferentTypes returns
        // true at that moment.
        if (viewHolder.itemViewType != target.itemViewType) {
            if (!allowSwapDifferentTypes()) {
                return false
            }
        }

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // The adapter animates the rows first, then the fragment swaps its data at the same
        // indices; dragging from 2 to 3 swaps entries 2 and 3.
        dragRecyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        fragment.swapItems(fromPosition, toPosition)

        return true
    }

    /**
     * Checked each time a long press could begin, so drag can be toggled without building a new
     * callback.
     */
    override fun isLongPressDragEnabled(): Boolean = isNowEnabled.invoke()
}
