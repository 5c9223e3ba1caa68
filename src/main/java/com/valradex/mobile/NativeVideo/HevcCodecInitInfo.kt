/*
 * Groups SPS, PPS and VPS HEVC NAL units; all three are required at construction and stay
 * replaceable.
 */
package com.valradex.mobile.NativeVideo

class HevcCodecInitInfo {
    var sps: HevcNalUnit
    var pps: HevcNalUnit
    var vps: HevcNalUnit

    constructor(sps: HevcNalUnit, pps: HevcNalUnit, vps: HevcNalUnit){
        this.sps = sps
        this.pps = pps
        this.vps = vps
    }
}
