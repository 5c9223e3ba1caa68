/*
 * A NAL unit's bytes tagged with the HEVC type read from its header.
 */
package com.valradex.mobile.NativeVideo

class HevcNalUnit(
    type: HevcNalUnitType,
    byteArray: ByteArray
) : NalUnit(byteArray) {

    var hevcNalUnitType = type
}
