/*
 * Models the chosen camera stream, each entry with a numeric code and a string form. It converts
 * DTO values into an entry and produces localized labels. getLocalizedString checks NotSelected
 * first, then archive mode, then the live stream kind.
 */
package com.valradex.mobile.core.common.enums

import android.content.Context
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.models.IntValue
import com.valradex.mobile.core.common.models.PolymorphicValue
import com.valradex.mobile.core.common.models.StringValue

/**
 * str is lowercase except for Mobile, which is capitalized, and NotSelected, whose str is empty.
 */
enum class StreamType(val value: Int, val str: String) {
    Main(0, "main"),
    Alternative(1, "alternative"),
    SecondAlternative(2, "secondalternative"),
    ThirdAlternative(3, "thirdalternative"),
    Mobile(4, "Mobile"),
    NotSelected(5, "");

    companion object {
        /**
         * Unknown codes such as 6 throw NoSuchElementException.
         */
        fun fromInt(value: Int) = entries.first { it.value == value }

        /**
         * String values go through valueOf, so they must match the entry name (e.g.
         * "SecondAlternative"), not str ("secondalternative"); a mismatch throws
         * IllegalArgumentException. Null yields NotSelected.
         */
        fun fromDto(dtoStreamType: PolymorphicValue?): StreamType {
            return when (dtoStreamType) {
                is IntValue -> fromInt(dtoStreamType.value)
                is StringValue -> StreamType.valueOf(dtoStreamType.value)
                else -> NotSelected
            }
        }

        fun getLocalizedString(
            context: Context,
            streamType: StreamType,
            isArchiveMode: Boolean
        ): String {
            // NotSelected returns an empty label before archive mode is considered.
            if (streamType == NotSelected) return ""

            // In archive mode only Mobile has its own label; Main and all alternatives share one
            // archive label.
            if (isArchiveMode)
                return if (streamType == Mobile)
                    context.getString(R.string.core_common_stream_mobile_archive)
                else
                    context.getString(R.string.core_common_stream_archive)

            // The else branch can only be ThirdAlternative, since NotSelected has already
            // returned.
            return when (streamType) {
                Mobile -> context.getString(R.string.core_common_stream_mobile)
                Main -> context.getString(R.string.core_common_stream_main)
                Alternative -> context.getString(R.string.core_common_stream_alternative)
                SecondAlternative -> context.getString(R.string.core_common_stream_secondalternative)
                else -> context.getString(R.string.core_common_stream_thirdalternative)
            }
        }
    }
}
