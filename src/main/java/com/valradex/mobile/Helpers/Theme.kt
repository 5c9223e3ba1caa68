/*
 * Maps the stored integer codes 0, 1 and 2 to System, Light and Dark, and gives each theme a
 * localized display name from string resources.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import com.valradex.mobile.R

enum class Theme(val value: Int) {
    Dark(2),
    Light(1),
    System(0);

    companion object {
        /**
         * first throws NoSuchElementException for any code outside 0..2.
         */
        fun fromInt(value: Int) = values().first { it.value == value }

        fun Theme.toLocalizedName(context: Context): String {
            val resourceId = when (this) {
                Dark -> R.string.dark_theme
                Light -> R.string.light_theme
                System -> R.string.system_theme
            }
            return context.getString(resourceId)
        }
    }
}
