/*
 * Reads the saved theme number and applies it to the whole app as a night mode. Below Android 12
 * this goes through AppCompatDelegate, and from Android 12 on through
 * UiModeManager.setApplicationNightMode.
 */
package com.valradex.mobile.core.common.utils

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.valradex.mobile.core.common.services.SharedPrefRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThemeUtils @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefRepository: SharedPrefRepository
){
    suspend fun applyThemeFromSettings() {

        // A stored number outside 0..2 makes fromInt throw, so the call fails before any mode is
        // set.
        val theme = Theme.fromInt(sharedPrefRepository.getTheme())

        // setApplicationNightMode exists only from API 31, so older devices must use the
        // AppCompatDelegate path.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            when(theme) {
                Theme.Light -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                Theme.Dark -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                else -> {
                    // Only Theme.System reaches this branch, which makes the app follow the
                    // device's night setting.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        } else {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            when(theme) {
                Theme.Light -> {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                }
                Theme.Dark -> {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                }
                else -> {
                    // MODE_NIGHT_AUTO is the UiModeManager counterpart of following the system,
                    // used here for Theme.System.
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
                }
            }
        }
    }
}
