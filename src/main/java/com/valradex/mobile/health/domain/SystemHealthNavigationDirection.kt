/*
 * Closed set of navigation targets the system-health screens can request.
 */
package com.valradex.mobile.health.domain

sealed interface SystemHealthNavigationDirection {
    data object BackToTabbed: SystemHealthNavigationDirection
    data object ToFilters: SystemHealthNavigationDirection
}
