/*
 * Maps each color theme to the integer it is stored as and to the string resource for its display
 * name.
 */
package com.valradex.mobile.core.common.utils

import com.valradex.mobile.core.common.R

enum class Theme (val value : Int, val localizedStringId :Int) {

    Dark(2, R.string.core_common_theme_dark),
    Light(1, R.string.core_common_theme_light),
    System(0, R.string.core_common_theme_system);

    companion object {
        /**
         * first throws NoSuchElementException for any value other than 0, 1 or 2.
         */
        fun fromInt(value: Int) : Theme {
            return Theme.values().first {
                it.value == value
            }
        }
    }
}
