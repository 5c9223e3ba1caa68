/*
 * Converts DTO stream-format values, given as an integer code or a name, into one of six formats.
 */
package com.valradex.mobile.core.common.enums

import com.valradex.mobile.core.common.models.IntValue
import com.valradex.mobile.core.common.models.PolymorphicValue
import com.valradex.mobile.core.common.models.StringValue

enum class VideoStreamFormat(val value: Int) {
    NotSelected(0),
    MJPEG(1),
    MPEG4_Part2(2),
    H264(3),
    Hevc(4),
    MxPeg(5);

    companion object {
        /**
         * Codes outside 0..5 throw NoSuchElementException.
         */
        fun fromInt(value: Int) = entries.first { it.value == value }

        /**
         * Unlike the integer path, an unknown name does not throw and falls back to MJPEG. Null or
         * any other value type gives NotSelected.
         */
        fun fromDto(dtoFormat: PolymorphicValue?): VideoStreamFormat {
            return when (dtoFormat) {
                is IntValue -> fromInt(dtoFormat.value)
                is StringValue -> when (dtoFormat.value) {
                    "NotSelected" -> NotSelected
                    "MJPEG" -> MJPEG
                    "MPEG4_Part2" -> MPEG4_Part2
                    "H264" -> H264
                    "Hevc" -> Hevc
                    "MxPeg" -> MxPeg
                    else -> MJPEG
                }
                else -> NotSelected
            }
        }
    }
}
