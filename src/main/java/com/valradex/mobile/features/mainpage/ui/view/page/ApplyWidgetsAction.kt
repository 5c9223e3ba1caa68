/*
 * Hands a fixed widget list to the fragment's adapter without suspending, and returns null when
 * the adapter is null.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageWidget

class ApplyWidgetsAction(
    private val fragment: MainPageFragment,
    private val widgets: List<MainPageWidget>
) {
    operator fun invoke() = fragment.adapter?.setWidgets(widgets)
}
