/*
 * Maps rotation settings from DTO values onto four fixed rotations; the value may arrive as an
 * integer code or as an entry name.
 */
package com.valradex.mobile.core.common.enums

import com.valradex.mobile.core.common.models.IntValue
import com.valradex.mobile.core.common.models.PolymorphicValue
import com.valradex.mobile.core.common.models.StringValue

enum class RotationMode(val value: Int) {
    None(0),
    By90ClockwiseDegree(1),
    By90AntiClockwiseDegree(2),
    By180Degree(3);

    companion object {
        /**
         * first throws NoSuchElementException for any code outside 0..3, for example 4.
         */
        fun fromInt(value: Int) = values().first { it.value == value }

        /**
         * Null or any other PolymorphicValue subtype yields None. A StringValue must match an
         * entry name exactly, or valueOf throws IllegalArgumentException.
         */
        fun fromDto(dtoRotationMode: PolymorphicValue?): RotationMode {
            return when (dtoRotationMode) {
                is IntValue -> fromInt(dtoRotationMode.value)
                is StringValue -> RotationMode.valueOf(dtoRotationMode.value)
                else -> None
            }
        }
    }
}
