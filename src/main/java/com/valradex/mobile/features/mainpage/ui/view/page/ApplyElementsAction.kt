/*
 * Pushes a fixed list of main page elements into the fragment's adapter, suspending during the
 * call; nothing happens while the adapter is null.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import com.valradex.mobile.features.mainpage.domain.MainPageElement

class ApplyElementsAction(
    private val fragment: MainPageFragment,
    private val elements: List<MainPageElement>
) {
    suspend operator fun invoke() = fragment.adapter?.setElements(elements)
}
