/*
 * Pairs a NAL unit's bytes, held by NalUnit, with its coarse H.264 type.
 */
package com.valradex.mobile.NativeVideo

class H264NalUnit: NalUnit
{
    var h264NalUnitType: H264NalUnitType

    constructor(type: H264NalUnitType, byteArray: ByteArray):super(byteArray) {
        h264NalUnitType = type
    }

}
