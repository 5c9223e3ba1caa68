/*
 * Maps integer codes to orientations; fromInt throws NoSuchElementException for unknown codes.
 */
package com.valradex.mobile.Helpers

enum class Orientation(val value:Int) {
    Portrait(1),
    Landscape(2);

    companion object {
        fun fromInt(value: Int): Orientation {
            return Orientation.values().first {it.value == value}
        }
    }
}
