/*
 * Maps Android's orientation into a two-value enum, read either from a Configuration or from a
 * fragment's isLandscapeMode check; anything not landscape falls back to Portrait.
 */
package com.valradex.mobile.gui.orientation

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT

import androidx.fragment.app.Fragment

/**
 * value keeps the matching Configuration constant, so an entry can be compared with
 * configuration.orientation directly.
 */
enum class Orientation(val value: Int) {
    Portrait(ORIENTATION_PORTRAIT),
    Landscape(ORIENTATION_LANDSCAPE);

    companion object {
        fun fromConfiguration(configuration: Configuration): Orientation =
            when (configuration.orientation) {
                ORIENTATION_LANDSCAPE -> Landscape
                else -> Portrait
            }

        fun getCurrent(fragment: Fragment): Orientation =
            when {
                fragment.isLandscapeMode() -> Landscape
                else -> Portrait
            }
    }
}
