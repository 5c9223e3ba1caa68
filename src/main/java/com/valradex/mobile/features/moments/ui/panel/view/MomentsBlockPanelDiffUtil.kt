/*
 * Compares two snapshots of panel items for DiffUtil. Whether two rows are the same item depends
 * on the DTO's equals. When they are, their contents are compared field by field to decide whether
 * the row must be rebound.
 */
package com.valradex.mobile.features.moments.ui.panel.view

import androidx.recyclerview.widget.DiffUtil
import com.valradex.mobile.features.moments.ui.panel.dto.MomentsBlockPanelAdapterInfo

class MomentsBlockPanelDiffUtil(
    private val oldList: List<MomentsBlockPanelAdapterInfo>,
    private val newList: List<MomentsBlockPanelAdapterInfo>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // name is not compared here, so a change only to the name counts as unchanged and the row
        // is not rebound.
        if (oldItem.type != newItem.type) return false
        if (oldItem.id != newItem.id) return false
        if (oldItem.iconId != newItem.iconId) return false
        if (oldItem.isViewed != newItem.isViewed) return false
        if (oldItem.newCount != newItem.newCount) return false
        return true
    }
}
