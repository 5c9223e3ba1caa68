/*
 * Coarse NAL unit categories, each tagged with an integer value.
 */
package com.valradex.mobile.H264

enum class H264NalUnitType(val value: Int) {
    Unknown(0x01),
    Frame(0x02),
    Sps(0x03),
    Pps(0x04),
    Text(0x05)
}
