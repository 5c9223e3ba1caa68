package com.valradex.mobile.H264

import com.valradex.mobile.Helpers.BytesHelper.Companion.magicallyExtractRightValue
import com.valradex.mobile.Network.RawFrame

class H264NalUnitsParser {

    fun parseNalUnits(rawFrame: RawFrame): MutableList<H264NalUnit> {
        val nalUnits = mutableListOf<H264NalUnit>()

        val control = byteArrayOf(0, 0, 0, 1)

        val payload = rawFrame.payload
        var startPoint = 0
        var treadSubarrayStartPosition = findArray(payload, control, startPoint, payload.size - startPoint)

        while (treadSubarrayStartPosition != -1) {
            var nextThreadSubarrayStartPosition = findArray(payload, control, treadSubarrayStartPosition + control.size, payload.size - startPoint - treadSubarrayStartPosition - control.size)

            if (nextThreadSubarrayStartPosition > 0)
                addNalUnitToList(payload, treadSubarrayStartPosition, nextThreadSubarrayStartPosition - treadSubarrayStartPosition, nalUnits)
            else
                addNalUnitToList(payload, treadSubarrayStartPosition, payload.size - startPoint - treadSubarrayStartPosition, nalUnits)
            treadSubarrayStartPosition = nextThreadSubarrayStartPosition
        }

        return nalUnits
    }

    private fun addNalUnitToList(
        buffer: ByteArray,
        offset: Int,
        count: Int,
        listToAppend: MutableList<H264NalUnit>
    ) {
        val nalUnitType = if (count < 5) H264NalUnitType.Unknown else getNalUnitType(buffer[offset + 4])
        val copyBuffer = ByteArray(count)
        buffer.copyInto(copyBuffer, 0, offset, offset + count)
        listToAppend.add(H264NalUnit(nalUnitType, copyBuffer))
    }


    /**
     * Searches for full array match is another array (<see cref="arraySource"/>)
     *
     * @param arraySource is source array which we want to check
     * @param arrayPattern is pattern which we want to search in <see cref="arraySource"/>
     * @param startIndex is start index in <see cref="arraySource"/> from we we should start searching
     * @param length is length of <see cref="arraySource"/> we want to check
     *
     * @return index of <see cref="arraySource"/> from which the <see cref="arrayPattern"/> starts.
     * Returns -1 if <see cref="arrayPattern"/> not found in <see cref="arraySource"/>
     * */
    private fun findArray(arraySource: ByteArray, arrayPattern: ByteArray, startIndex: Int, length: Int): Int {
        if (startIndex < 0 || startIndex > arraySource.size) return -1
        if (length < arrayPattern.size) return -1
        var i = startIndex
        while (i <= startIndex + length - arrayPattern.size) {
            if (patternExists(arraySource, i, arrayPattern))
                return i
            i += 1
        }
        return -1
    }

    /**
     * Checks if <see cref="arrayPattern"/> exists in <see cref="arraySource"/> starting from <see cref="arrayOffset"/>
     *
     * @param arraySource checks pattern in this array
     * @param arrayOffset starting point in <see cref="arraySource"/> to start checking
     * @param arrayPattern pattern to check
     *
     * @return true if pattern found; false otherwise
     */
    private fun patternExists(arraySource: ByteArray, arrayOffset: Int, arrayPattern: ByteArray): Boolean {
        for (i in arrayPattern.indices) {
            if (arraySource[arrayOffset + i] != arrayPattern[i])
                return false
        }
        return true
    }

    /**
     * Возвращает тип пакета.
     *
     * @param byteContainingTypeOfNalUnit байт, в битах которого заключена структура NAL-пакета
     * @return Тип переданного NAL-пакета. См. [H264NalUnitType][H264NalUnitType]
     */
    private fun getNalUnitType(byteContainingTypeOfNalUnit: Byte): H264NalUnitType {
        return when (byteContainingTypeOfNalUnit.magicallyExtractRightValue() and 0x1f) {
            6 -> H264NalUnitType.Text
            7 -> H264NalUnitType.Sps
            8 -> H264NalUnitType.Pps
            5, 1 -> H264NalUnitType.Frame
            else -> H264NalUnitType.Unknown
        }
    }
}
