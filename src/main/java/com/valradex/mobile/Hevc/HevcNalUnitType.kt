/*
 * Maps HEVC NAL unit type numbers to the three parameter-set kinds, with Undefined for every other
 * value.
 */
package com.valradex.mobile.Hevc

enum class HevcNalUnitType (val value: Int) {
    /**
     * Declaration order sets the ordinals that parseNalUnits compares, so Vps, Sps and Pps must
     * stay contiguous.
     */
    Undefined(-1),
    Vps(32),
    Sps(33),
    Pps(34);

    companion object {
        /**
         * Does a linear search over the entries, and any value other than 32, 33 or 34 falls back
         * to Undefined.
         */
        fun fromInt(value: Int) = HevcNalUnitType.values().firstOrNull { it.value == value } ?: Undefined
    }
}
