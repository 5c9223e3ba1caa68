/*
 * Sets AppCompat's app-wide default night mode so the app always uses the light appearance.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object ThemeUtils {
    fun setTheme(context: Context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
