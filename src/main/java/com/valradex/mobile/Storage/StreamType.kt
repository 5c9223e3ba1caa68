/*
 * Maps stream identifiers to enum entries and localized labels. fromDto dispatches on the
 * PolymorphicValue subtype: numbers go through fromInt and strings through valueOf.
 * getLocalizedString then picks a string resource, returning an empty label for NotSelected.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.R

enum class StreamType(
    val value: Int,
    val str: String
    ) {
    Main(0, "main"),
    Alternative(1, "alternative"),
    SecondAlternative(2, "secondalternative"),
    ThirdAlternative(3, "thirdalternative"),
    Mobile(4, "Mobile"),
    NotSelected(5, "");

    companion object {
        /**
         * Matches on value, so fromInt(3) gives ThirdAlternative; a value with no entry, such as
         * 7, throws NoSuchElementException.
         */
        fun fromInt(value: Int) = StreamType.values().first { it.value == value }
        /**
         * Strings match entry names, not str, so "Main" works but "main" throws
         * IllegalArgumentException; null and other subtypes give NotSelected.
         */
        fun fromDto(dtoStreamType: PolymorphicValue?): StreamType {
            return when (dtoStreamType) {
                is IntValue -> fromInt(dtoStreamType.value)
                is StringValue -> StreamType.valueOf(dtoStreamType.value)
                else -> NotSelected
            }
        }
        fun getLocalizedString(context: Context, streamType: StreamType, isArchiveMode: Boolean): String {
            if(streamType == StreamType.NotSelected) return ""
            // Archive mode ignores which stream is chosen, except that Mobile keeps its own
            // archive label.
            if (isArchiveMode) {
                return if (streamType == Mobile) context.getString(R.string.stream_mobile_archive)
                else context.getString(R.string.stream_archive)
            }
            // NotSelected has already returned above, so the else branch only handles
            // ThirdAlternative.
            return when (streamType) {
                Mobile -> context.getString(R.string.stream_mobile)
                Main -> context.getString(R.string.stream_main)
                Alternative -> context.getString(R.string.stream_alternative)
                SecondAlternative -> context.getString(R.string.stream_secondalternative)
                else -> context.getString(R.string.stream_thirdalternative)
            }
        }
    }
}
