/*
 * Compares an old and a new list of main page items for a RecyclerView update. Widgets are matched
 * by type and order, and other items by equality. The content checks then decide whether a matched
 * row must be rebound.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import androidx.recyclerview.widget.DiffUtil
import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

class MainPadeItemsDiffUtil(
    private val oldList: List<MainPageBaseItem>,
    private val newList: List<MainPageBaseItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Widgets with the same type and order count as the same row even when their expanded
        // state differs, so that change shows as a content update instead of a removal and an
        // insertion.
        if (oldItem is MainPageWidget && newItem is MainPageWidget) {
            return oldItem.type == newItem.type && oldItem.order == newItem.order
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Items of different runtime classes never have equal contents, so the branches below only
        // compare items of the same class.
        if (oldItem.javaClass != newItem.javaClass) return false

        if (oldItem is MainPageElement && newItem is MainPageElement) {
            return oldItem.cameraOrViewId == newItem.cameraOrViewId &&
                oldItem.type == newItem.type &&
                oldItem.ordinal == newItem.ordinal
        } else if (oldItem is MainPageWidget && newItem is MainPageWidget) {
            // isExpanded is part of the check, so toggling it rebinds the row.
            return oldItem.isExpanded == newItem.isExpanded &&
                oldItem.type == newItem.type && oldItem.order == newItem.order
        } else if (oldItem is MainPageWidget.Footer && newItem is MainPageWidget.Footer) {
            return oldItem.type == newItem.type
        }
        return oldItem == newItem
    }
}
