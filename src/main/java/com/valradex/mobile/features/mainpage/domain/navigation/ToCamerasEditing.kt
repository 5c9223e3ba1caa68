/*
 * A single-instance main-page direction with no arguments; every reference is equal.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data object ToCamerasEditing: MainPageNavigationDirections
