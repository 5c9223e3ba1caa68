package com.valradex.mobile.features.mainpage.ui.view.items

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

/**
 * Every widget argument is nullable, so implementations must handle null.
 */
interface MainPageWidgetController {
    fun onTap(widget: MainPageWidget?)
    fun onLongTap()
    fun onChangeExpandedStateRequested(widget: MainPageWidget?)
    fun onRemoveWidgetRequested(widget: MainPageWidget?, needShowConfirmDialog: Boolean)
}
