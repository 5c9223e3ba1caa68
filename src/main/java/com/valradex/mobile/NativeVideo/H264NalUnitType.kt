/*
 * Coarse NAL categories assigned by H264NalUnitsParser, each with a fixed integer code.
 */
package com.valradex.mobile.NativeVideo

enum class H264NalUnitType(val value: Int){
    Unknown(1),
    Frame(2),
    Sps(3),
    Pps(4),
    Text(5)
}
