/*
 * Two languages with integer codes. fromInt maps a code back to its language, and toLocalizedName
 * reads the display name from string resources.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import com.valradex.mobile.R

enum class Language(val value:Int) {
    Ru(0), En(1);

    companion object{
        /**
         * Throws NoSuchElementException for any code other than 0 or 1.
         */
        fun fromInt(value: Int) = values().first { it.value == value }

        fun Language.toLocalizedName(context: Context) = context.getString(when(this){
            Ru -> R.string.russian
            En -> R.string.english
        })
    }
}
