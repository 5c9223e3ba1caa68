/*
 * Splits a raw frame payload into NAL units at every 00 00 00 01 start code. Each unit is copied
 * into its own array with its start code included, and it is tagged from the header byte after
 * that code. parseNalUnits locates successive start codes with findArray and passes each span to
 * addNalUnitToList. The payload is reached through soft references; if it is cleared mid-scan, the
 * units collected so far are returned. Only four-byte start codes delimit units, and bytes before
 * the first one are dropped.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.utils.BytesHelper
import java.lang.ref.SoftReference

class H264NalUnitsParser {
    fun parseNalUnits(rawFrame: SoftReference<RawFrame>): List<H264NalUnit> {
        val nalUnits: MutableList<H264NalUnit> = mutableListOf()
        val pattern = byteArrayOf(0, 0, 0, 1)
        var offset = 0

        val bufferSoft = rawFrame.get()?.payload?.soft()
        val buffer = bufferSoft?.get()
        // Without any start code, the loop never runs and an empty list is returned.
        var nalUnitStartIndex = buffer?.findArray(pattern, offset, buffer.size) ?: -1
        while (nalUnitStartIndex != -1 && bufferSoft != null) {

            val buff = bufferSoft.get() ?: break;
            // Searches past the current start code over the bytes that remain. A hit therefore is
            // always above 0, so the > 0 test below means found. Start codes at 0 and 20 give a
            // first unit of 20 bytes.
            val nextNalUnitStartIndex =
                buff.findArray(pattern, nalUnitStartIndex + 4, buff.size - nalUnitStartIndex - 4)
            if (nextNalUnitStartIndex > 0)
                addNalUnitToList(
                    bufferSoft,
                    nalUnitStartIndex,
                    nextNalUnitStartIndex - nalUnitStartIndex,
                    nalUnits
                )
            else
                addNalUnitToList(
                    bufferSoft,
                    nalUnitStartIndex,
                    bufferSoft.get()?.size?.minus(nalUnitStartIndex) ?: 0,
                    nalUnits
                )
            nalUnitStartIndex = nextNalUnitStartIndex
        }
        return nalUnits
    }

    private fun addNalUnitToList(
        buffer: SoftReference<ByteArray>?,
        off: Int,
        len: Int,
        nalUnits: MutableList<H264NalUnit>
    ) {
        if (buffer == null) return
        val bufferData = buffer.get() ?: return;

        // A unit shorter than 5 bytes has no header byte after its start code, so it is tagged
        // Unknown.
        val nalUnitType = if (len < 5) H264NalUnitType.Unknown
        else {
            getNalUnitType(bufferData[off + 4])
        }
        if (nalUnitType != null) {
            val chunkSoft = ByteArray(len).soft()
            val bufferData = buffer.get() ?: return;
            val chunkSoftData = chunkSoft.get() ?: return;
            // The end index is exclusive, so exactly len bytes are copied, beginning at the start
            // code.
            bufferData.copyInto(chunkSoftData, 0, off, len + off)
            nalUnits.add(H264NalUnit(nalUnitType, chunkSoftData))

        }
    }

    /**
     * Returns the first index in startIndex..startIndex+count-patternSize where the pattern fully
     * matches, or -1. With size 30, start 4 and count 26, end is 26, and the last window checked
     * covers 26..29.
     */
    private fun ByteArray.findArray(
        arrayPattern: ByteArray,
        startIndex: Int,
        count: Int
    ): Int {
        if (startIndex < 0 || startIndex > this.size) return -1
        if (count < arrayPattern.size) return -1
        val end: Int = count + startIndex - arrayPattern.size
        var offset = startIndex

        while (!this.patternExists(offset, arrayPattern)) {
            if (offset == end) return -1
            offset++
        }

        return offset
    }

    private fun ByteArray.patternExists(
        arrayOffset: Int,
        arrayPattern: ByteArray
    ): Boolean {
        for (i in arrayPattern.indices) {
            if (this[arrayOffset + i] != arrayPattern[i]) return false
        }

        return true
    }

    /**
     * The low five bits are nal_unit_type. Types 1 and 5 (slices) map to Frame, 6 to Text, 7 to
     * Sps and 8 to Pps. For example, 0x67 and 0x1f gives 7, so Sps.
     */
    private fun getNalUnitType(byteContainingTypeOfNalUnit: Byte): H264NalUnitType {
        val nalUnitType = BytesHelper.magicallyExtractRightValue(byteContainingTypeOfNalUnit) and 0x1f
        return when (nalUnitType) {
            1, 5 -> H264NalUnitType.Frame
            6 -> H264NalUnitType.Text
            7 -> H264NalUnitType.Sps
            8 -> H264NalUnitType.Pps
            else -> H264NalUnitType.Unknown
        }
    }
}
