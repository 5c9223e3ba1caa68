package com.valradex.mobile.features.mainpage.ui.view.items

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

/**
 * Receives taps, long taps, expand and remove requests of the widget rows.
 */
interface MainPageWidgetController {
    fun onTap(widget: MainPageWidget)
    fun onLongTap()
    fun onChangeExpandedStateRequested(widget: MainPageWidget)
    fun onRemoveWidgetRequested(widget: MainPageWidget, needShowConfirmDialog: Boolean)
}
