/*
 * Watermark placement, single or tiled, diagonal or horizontal, each with a fixed integer code
 * used in storage.
 */
package com.valradex.mobile.watermark.domain

enum class LocationMode(val modeInt: Int) {
    SingleDiagonal(0),
    TiledDiagonal(1),
    SingleHorizontal(2),
    TiledHorizontal(3),
    ;

    companion object {
        /**
         * Unmatched codes return default, so fromInt(7) gives SingleDiagonal.
         */
        fun fromInt(value: Int, default: LocationMode = SingleDiagonal): LocationMode {
            return entries.firstOrNull { it.modeInt == value } ?: default
        }
    }
}
