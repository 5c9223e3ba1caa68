/*
 * Enumerates archive interval choices and, through extension functions in the companion, converts
 * each choice to a length in seconds or to a localized label from string resources.
 */
package com.valradex.mobile.Archive

import android.content.Context

import com.valradex.mobile.core.common.R

enum class ArchiveIntervalValues {
    Minutes1,
    Minutes2, Minutes5, Minutes10, Minutes30, Hours1;

    companion object {
        /**
         * Seconds are minutes × 60, e.g. Minutes30 → 1800 and Hours1 → 3600; because these are
         * companion members, callers import them through Companion.
         */
        fun ArchiveIntervalValues.toSeconds(): Int {
            return when (this) {
                Minutes1 -> 60
                Minutes2 -> 120
                Minutes5 -> 300
                Minutes10 -> 600
                Minutes30 -> 1800
                Hours1 -> 3600
            }
        }

        fun ArchiveIntervalValues.toLocalizedName(context: Context): String {
            val resId = when (this) {
                Minutes1 -> R.string.minutes1
                Minutes2 -> R.string.minutes2
                Minutes5 -> R.string.minutes5
                Minutes10 -> R.string.minutes10
                Minutes30 -> R.string.minutes30
                Hours1 -> R.string.hours1
            }
            return context.getString(resId)
        }
    }
}
