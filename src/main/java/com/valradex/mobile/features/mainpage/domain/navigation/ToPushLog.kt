/*
 * Navigation target with no parameters; as a data object it is one instance with a readable
 * toString.
 */
package com.valradex.mobile.features.mainpage.domain.navigation

data object ToPushLog: MainPageNavigationDirections
