/*
 * DiffUtil callback for element lists. Items match only when fully equal. Contents match when
 * type, id and ordinal agree and the Camera or ViewGrid found by id in the supplied lists is equal
 * on both sides.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

import androidx.recyclerview.widget.DiffUtil
import com.valradex.mobile.core.common.favorites.FavoriteElementType
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.features.mainpage.domain.MainPageElement

class MainPageItemsDiffUtil(
    private val oldList: List<MainPageElement>,
    private val newList: List<MainPageElement>,
    private val viewGrids: List<ViewGrid>,
    private val cameras: List<Camera>
): DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Full equality is used, so any changed field makes DiffUtil treat the entry as removed and
     * inserted rather than changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldElement = oldList[oldItemPosition]
        val newElement = newList[newItemPosition]
        if (oldElement.type != newElement.type)
            return false
        if (oldElement.cameraOrViewId != newElement.cameraOrViewId)
            return false
        if (oldElement.ordinal != newElement.ordinal)
            return false
        // If no camera or view grid is found, both lookups give null, and null equals null, so the
        // contents still count as the same.
        when (newElement.type) {
            FavoriteElementType.Camera -> {
                val oldCamera = cameras.find { it.id == oldElement.cameraOrViewId }
                val newCamera = cameras.find { it.id == newElement.cameraOrViewId }
                if (oldCamera != newCamera)
                    return false
            }
            FavoriteElementType.ViewGrid -> {
                val oldViewGrid = viewGrids.find { it.id == oldElement.cameraOrViewId }
                val newViewGrid = viewGrids.find { it.id == newElement.cameraOrViewId }
                if (oldViewGrid != newViewGrid)
                    return false
            }
        }
        return true
    }

}
