/*
 * Groups the SPS, PPS and VPS units that getCodecInitInfo extracts from codec data.
 */
package com.valradex.mobile.Hevc

class HevcCodecInitInfo (var sps: HevcNalUnit, var pps: HevcNalUnit, var vps: HevcNalUnit)
