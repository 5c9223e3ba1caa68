/*
 * A main-page direction carrying a view grid id; two are equal when their ids match.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data class ToViewGridWatching(val viewGridId: String) : MainPageNavigationDirections
