/*
 * Helpers for reading single bits and unsigned byte values from raw data.
 */
package com.valradex.mobile.core.common.utils

object BytesHelper {

    fun getBit(value: Int, position: Int): Int {
        // Value 8 at position 3 gives 1.
        return (value shr position) and 1
    }

    /**
     * The byte read as unsigned: -1 gives 255.
     */
    fun magicallyExtractRightValue(value: Byte): Int {
        var unsigned = value.toInt()
        if (value < 0) {
            // Adds 256, so -128 becomes 128.
            unsigned = value + 0xff + 0x01
        }
        return unsigned
    }
}
