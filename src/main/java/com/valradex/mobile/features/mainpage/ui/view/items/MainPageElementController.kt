/*
 * Receives item gestures: taps and removal requests carry the element, while long taps carry
 * nothing.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import com.valradex.mobile.features.mainpage.domain.MainPageElement

interface MainPageElementController {

    fun onTap(element: MainPageElement)
    fun onLongTap()
    fun onRemoveElementRequested(element: MainPageElement)
}
