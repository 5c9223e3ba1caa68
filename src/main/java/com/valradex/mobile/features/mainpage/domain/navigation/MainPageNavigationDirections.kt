/*
 * Sealed root for main-page navigation targets, so a when over it can be exhaustive.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

sealed interface MainPageNavigationDirections
