/*
 * Default values for settings, such as 10 fps in fullscreen, 4 fps in multi-picture views, Russian
 * language and the system theme.
 */
package com.valradex.mobile.Helpers

object PreferencesDefaults {
    /**
     * These two are plain val because enum values cannot be const.
     */
    val localization: Language = Language.Ru
    val colorTheme: Theme = Theme.System
    const val UseOnlyHttpProtocol: Boolean = false
    const val CacheSystemConfig: Boolean = true
    const val ExportWithTimestamps: Boolean = true
    const val UseAdaptiveGrid: Boolean = true
    const val ShowAdditionalInfo: Boolean = false
    const val FullscreenFps: Int = 10
    const val MultipictureFps: Int = 4
    const val FastHttpSync: Boolean = false
    const val UseDeviceTime: Boolean = false
    const val ClientId: String = ""
}
