/*
 * Pairs a NAL unit's bytes with its classified type; both can be reassigned.
 */
package com.valradex.mobile.H264

class H264NalUnit constructor(
    type: H264NalUnitType,
    var byteArray: ByteArray,
) {
    var h264NalUnitType: H264NalUnitType = type
}
