/*
 * Passes the already-filtered widgets and elements to the adapter's setDataInternal unchanged,
 * keeping their order.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageElement
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

internal fun MainPageAdapter.applyDataInternal(
    filteredWidgets: List<MainPageWidget>,
    filteredElements: List<MainPageElement>
) {
    setDataInternal(filteredWidgets, filteredElements)
}
