/*
 * Tells the main page adapter that the row at position was removed, then that the widget's row,
 * looked up by its current index, changed.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

internal class DeleteItemNotifier(
    private val mainPageAdapter: MainPageAdapter,
    private val position: Int,
    private val widget: MainPageWidget
) {

    operator fun invoke() {
        mainPageAdapter.notifyItemRemoved(position)
        // indexOf returns -1 if the widget is no longer in items.
        mainPageAdapter.notifyItemChanged(mainPageAdapter.items.indexOf(widget))
    }
}
