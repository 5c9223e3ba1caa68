/*
 * Tells the main page adapter that a run of rows starting at widgetPosition was removed, as many
 * rows as itemsToRemove holds.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageBaseItem

internal class NotifyRangeRemovedBlock(
    private val mainPageAdapter: MainPageAdapter,
    private val widgetPosition: Int,
    private val itemsToRemove: List<MainPageBaseItem>
) {

    operator fun invoke() {
        mainPageAdapter.notifyItemRangeRemoved(widgetPosition, itemsToRemove.size)
    }
}
