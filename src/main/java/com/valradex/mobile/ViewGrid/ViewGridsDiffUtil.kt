/*
 * Tells DiffUtil how an old and a new snapshot of the row list differ, so the RecyclerView updates
 * only the rows that changed.
 */
package com.valradex.mobile.ViewGrid

import androidx.recyclerview.widget.DiffUtil

class ViewGridsDiffUtil(
    private val oldList: List<ViewGridElement>,
    private val newList: List<ViewGridElement>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Uses data-class equality over all four fields, so two rows count as the same item only when
     * every field matches.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldElement = oldList[oldItemPosition]
        val newElement = newList[newItemPosition]

        // The cheap flag checks come first, and the wrapped ViewGrid is compared only when the
        // type and both flags match.
        if (oldElement.type != newElement.type) return false
        if (oldElement.isFavorite != newElement.isFavorite) return false
        if (oldElement.isDraggable != newElement.isDraggable) return false
        return oldElement.element == newElement.element
    }
}
