/*
 * Holds fallback values for user settings. The theme is a private val read through getColorTheme
 * because Kotlin allows const only for primitives and String, not enum values.
 */
package com.valradex.mobile.core.common.utils

object PreferencesDefaults {
    const val CLIENT_ID = ""
    const val USE_DEVICE_TIME = false
    const val EXPORT_WITH_TIMESTAMPS = true
    const val FULLSCREEN_FPS = 10
    const val MULTIPICTURE_FPS = 4
    private val ColorTheme = Theme.System

    fun getColorTheme() : Theme {
        return ColorTheme
    }
    const val SHOW_ADDITIONAL_INFO = false
    const val USE_ONLY_HTTP_PROTOCOL = false
    const val FAST_HTTP_SYNC = false
    const val USE_ADAPTIVE_GRID = true
    const val CACHE_SYSTEM_CONFIG = true
}
