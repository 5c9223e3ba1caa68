/*
 * Page-level hooks for a section widget: the current page mode as a flow, and long-tap reporting.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import kotlinx.coroutines.flow.StateFlow

interface MainPageWidgetController {

    val flowMode: StateFlow<MainPageMode>

    fun onLongTap()

}
