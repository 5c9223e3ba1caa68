/*
 * Navigation target with no parameters; as a data object it is one instance with equality and a
 * readable toString.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data object ToSystemHealth : MainPageNavigationDirections
