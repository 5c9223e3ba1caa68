/*
 * Splits Annex B style byte buffers into NAL units by scanning for start-code markers.
 * parseNalUnits scans a frame's payload with the 3-byte marker and keeps every unit except
 * parameter sets, while getCodecInitInfo scans codecData with the 4-byte marker and keeps the last
 * VPS, SPS and PPS. Both first set _frameBufferLastIndex, then call findNextNalUnitOrNull
 * repeatedly, and it moves _currentSearchingStartIndex past each unit so the next call resumes
 * there. Each returned array begins with its marker, so the header byte sits right after it.
 */
package com.valradex.mobile.Hevc

import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.RawFrame

class HevcNalUnitParser(
    private val logger: ILogger,
    ) {
    /**
     * Where the next marker search begins; findNextNalUnitOrNull leaves it at the start of the
     * following unit.
     */
    private var _currentSearchingStartIndex: Int = 0
    private var _frameBufferLastIndex: Int = 0


    fun parseNalUnits(
        rawFrame: RawFrame
    ): List<HevcNalUnit> {

        val nalUnitMarker = byteArrayOf(
            0x00, 0x00, 0x01
        )
        _frameBufferLastIndex = rawFrame.payload.size - 1

        val result = mutableListOf<HevcNalUnit>()
        var curNalUnit = findNextNalUnitOrNull(rawFrame.payload, nalUnitMarker)
        while (curNalUnit != null) {
            // The header byte follows the 3-byte marker.
            val nalUnitType = getNalUnitType(curNalUnit, 3)
            // parameter sets (VPS..PPS) are skipped
            if (!(nalUnitType >= HevcNalUnitType.Vps && nalUnitType <= HevcNalUnitType.Pps))
            result.add(HevcNalUnit(nalUnitType, curNalUnit))
            curNalUnit = findNextNalUnitOrNull(rawFrame.payload, nalUnitMarker)
        }
        return result
    }

    fun getCodecInitInfo(
        frame: RawFrame,
    ): HevcCodecInitInfo {
        val nalUnitMarker = byteArrayOf(
            0x00, 0x00, 0x00, 0x01
        )

        _frameBufferLastIndex = frame.codecData.size - 1

        var curNalUnit = findNextNalUnitOrNull(frame.codecData, nalUnitMarker)

        var vps: HevcNalUnit? = null
        var sps: HevcNalUnit? = null
        var pps: HevcNalUnit? = null
        while (curNalUnit != null) {
            // The header byte follows the 4-byte marker here.
            val nalUnitType = getNalUnitType(curNalUnit, 4)
            // A later unit of the same type replaces an earlier one.
            if (nalUnitType == HevcNalUnitType.Vps)
                vps = HevcNalUnit(nalUnitType, curNalUnit)
            if (nalUnitType == HevcNalUnitType.Sps)
                sps = HevcNalUnit(nalUnitType, curNalUnit)
            if (nalUnitType == HevcNalUnitType.Pps)
                pps = HevcNalUnit(nalUnitType, curNalUnit)
            curNalUnit = findNextNalUnitOrNull(frame.codecData, nalUnitMarker)
        }
        // Throws NullPointerException when any of the three parameter sets is absent.
        return HevcCodecInitInfo(sps!!, pps!!, vps!!)
    }

    private fun getNalUnitType(
        buffer: ByteArray,
        nalUnitHeaderStartIndex: Int
    ): HevcNalUnitType {
        return try {

            // The type sits in bits 1 to 6 of the first header byte: 0x40 shifted right by 1 gives
            // 32 (Vps), 0x42 gives 33 (Sps) and 0x44 gives 34 (Pps); the mask drops the sign bits
            // that toInt would bring in.
            val value =
                (buffer[nalUnitHeaderStartIndex]).toInt() shr 1 and 0x3f
            HevcNalUnitType.fromInt(value)

        } catch (ex: Exception) {
            // Reached for example when a unit ends before its header index, which throws an index
            // exception.
            logger.logError(
                ex,
                "d10c2587-e359-4819-8183-3b4433e769c6",
                "fail parse nal units",
                30
            )
            HevcNalUnitType.Undefined
        }
    }

    private fun containsNalUnitMarker(
        startIndex: Int,
        nalUnitMarker: ByteArray,
        byteArray: ByteArray
    ): Boolean {
        for (i in nalUnitMarker.indices) {
            // The caller must keep startIndex plus the marker length within the array.
            if (byteArray[startIndex + i] != nalUnitMarker[i])
                return false
        }
        return true
    }

    private fun findNextNalUnitOrNull(
        byteArray: ByteArray,
        nalUnitMarker: ByteArray
    ): ByteArray? {
        val currentFindingStartIndex = findNextNalUnitStartIndex(nalUnitMarker, byteArray)

        if (currentFindingStartIndex == -1)
            return null

        // Moving past the marker keeps the second search from matching the same start code.
        _currentSearchingStartIndex = currentFindingStartIndex + nalUnitMarker.size

        var currentFindingEndIndex = findNextNalUnitStartIndex(nalUnitMarker, byteArray)
        currentFindingEndIndex =
            if (currentFindingEndIndex >= 0) currentFindingEndIndex else _frameBufferLastIndex + 1

        val nalUnitSize = currentFindingEndIndex - currentFindingStartIndex
        _currentSearchingStartIndex = currentFindingEndIndex

        val result = ByteArray(nalUnitSize)
        byteArray.copyInto(result, 0, currentFindingStartIndex, currentFindingStartIndex + nalUnitSize)
        return result
    }

    private fun findNextNalUnitStartIndex(
        nalUnitMarker: ByteArray,
        byteArray: ByteArray
    ): Int {
        // The end bound is exclusive: a 10-byte buffer with a 3-byte marker gives end 6, so the
        // last position checked is 5.
        val end = _frameBufferLastIndex - nalUnitMarker.size
        for (i in _currentSearchingStartIndex until end) {
            if (containsNalUnitMarker(i, nalUnitMarker, byteArray)) {
                return i
            }
        }
        return -1
    }

}
