/*
 * Callbacks the list raises to its host for taps, menu requests, favorite toggles, header
 * expansion and selection counts.
 */
package com.valradex.mobile.ViewGrid

import com.valradex.mobile.core.common.models.ViewGrid

interface ViewGridsItemsListener {
    fun onItemClick(viewGrid: ViewGrid)
    fun onMenuOpeningRequested(viewGrid: ViewGrid)
    fun onIsFavoriteChanged(viewGrid: ViewGrid, newValue: Boolean)
    fun onHeaderExpandedStateChanged()
    fun onSelectedItemsCountChanged(count: Int)
}
