/*
 * Holds four boolean flags about the main page's content. The companion's empty value marks the
 * list as empty and sets the other three flags to false.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

data class MainPageState(
    val isListEmpty: Boolean,
    val isAnyCameras: Boolean,
    val isAnyViewGrids: Boolean,
    val isSystemHealthAvailable: Boolean,
) {
    companion object {
        val empty = MainPageState(
            isListEmpty = true,
            isAnyCameras = false,
            isAnyViewGrids = false,
            isSystemHealthAvailable = false,
        )
    }
}
