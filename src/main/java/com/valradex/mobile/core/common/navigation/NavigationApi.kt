/*
 * Declares a navigator generic over a caller-chosen direction type, plus shared key strings that
 * screens use to pass navigation flags, back and next targets and a toolbar subtitle through
 * bundles; each key's value equals its own name, keeping them distinct.
 */
package com.valradex.mobile.core.common.navigation

interface NavigationApi<DIRECTION> {

    fun navigate(direction: DIRECTION)

    companion object {
        const val IS_NAVIGATED_BY_USER_BUNDLE = "IS_NAVIGATED_BY_USER_BUNDLE"
        const val BACK_DESTINATION_BUNDLE_KEY = "BACK_DESTINATION_BUNDLE_KEY"
        const val NEXT_NAVIGATION_BUNDLE_KEY = "NEXT_NAVIGATION_BUNDLE_KEY"
        const val IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE =
            "IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE"

        const val IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE =
            "IS_NAVIGATED_FROM_SETTINGS_FRAGMENT_BUNDLE"
        const val TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY = "TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY"
    }
}
