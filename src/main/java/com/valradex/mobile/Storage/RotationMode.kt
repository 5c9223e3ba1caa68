/*
 * Turns a stored integer code or constant name into a rotation, and falls back to None when the
 * value is neither an IntValue nor a StringValue.
 */
package com.valradex.mobile.Storage

enum class RotationMode(private val value: Int) {
    None(0),
    By90ClockwiseDegree(1),
    By90AntiClockwiseDegree(2),
    By180Degree(3);

    fun getValue(): Int {
        return value
    }

    companion object {
        /**
         * Searches the constants by code, so 3 gives By180Degree, while a code outside 0..3 throws
         * NoSuchElementException.
         */
        fun fromInt(value: Int) = values().first { it.getValue() == value }

        fun fromDto(dtoRotationMode: PolymorphicValue?): RotationMode {
            return when(dtoRotationMode) {
                is IntValue -> fromInt(dtoRotationMode.getValue())
                is StringValue -> valueOf(dtoRotationMode.getValue())
                else -> None
            }
        }
    }
}
