/*
 * Navigation target holding a list of camera ids, a selected index and a tag string.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data class ToFullScreen(
    val cameraIds: List<String>,
    val selectedIndex: Int,
    val tag: String
) : MainPageNavigationDirections
