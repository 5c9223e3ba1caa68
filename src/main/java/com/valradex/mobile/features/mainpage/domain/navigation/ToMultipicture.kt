/*
 * Navigation target pairing a list of view grid ids with a selected index.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data class ToMultipicture(
    val viewGridIds: List<String>,
    val selectedIndex: Int
) : MainPageNavigationDirections
