/*
 * Holds one NAL unit's bytes, start code included, together with its type.
 */
package com.valradex.mobile.Hevc

class HevcNalUnit(
    type: HevcNalUnitType,
    var byteArray: ByteArray
) {
    var hevcNalUnitType: HevcNalUnitType = type
}
