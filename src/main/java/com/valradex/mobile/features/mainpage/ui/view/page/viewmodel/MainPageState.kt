/*
 * Three flags about main page content; empty means an empty list with nothing in it.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

data class MainPageState(
    val isListEmpty: Boolean,
    val isAnyCameras: Boolean,
    val isAnyViewGrids: Boolean
) {

    companion object {

        val empty = MainPageState(true, false, false)

    }

}
