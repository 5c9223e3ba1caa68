/*
 * Callbacks from the elements adapter back to its owning widget: long taps and removals.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget

interface MainPageElementsController {

    fun onLongTap()

    fun onElementRemoved()

}
