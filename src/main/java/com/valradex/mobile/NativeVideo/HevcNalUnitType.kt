/*
 * HEVC parameter-set NAL types. Declaration order keeps Vps..Pps a contiguous range, and fromInt
 * maps any other number to Undefined.
 */
package com.valradex.mobile.NativeVideo

enum class HevcNalUnitType(val value: Int) {
    Undefined(-1),
    Vps(32),
    Sps(33),
    Pps(34);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Undefined
    }
}
