/*
 * Reads the luma picture width and height from an HEVC SPS NAL unit. readFrameSize drops the first
 * four bytes into a copy and walks fields with a shared bit cursor `_curPos`. readU1 reads
 * relative to index 2 of that copy, past the two-byte NAL header, and passes over emulation
 * prevention bytes as it goes. Fields are read in SPS order: a 4-bit id, a 3-bit sub-layer count
 * minus one, a flag, the profile and level data, then the SPS id and chroma format. Inputs that
 * are too short, or ids out of range, return Size(0, 0).
 */
package com.valradex.mobile.NativeVideo

import android.util.Size
import com.valradex.mobile.core.common.utils.BytesHelper

class HevcBytesParser {
    private var _curPos = 0
    fun readFrameSize(sps: ByteArray): Size {
        _curPos = 0
        val length = sps.size
        // Fewer than 11 bytes returns Size(0, 0) before any parsing.
        if (length < 11) return Size(0, 0)
        val bytes = ByteArray(length - 4)
        // Copies bytes from index 4 up to, not including, length - 7; the rest of the copy stays
        // zero.
        sps.copyInto(bytes, 0, 4, length - 7)
        val vpsId = readUn(4, bytes)
        if (vpsId > 16) return Size(0, 0)
        val vpsMaxSubLayersMinus = readUn(3, bytes)
        val vpsMaxSubLayers = vpsMaxSubLayersMinus + 1
        if (vpsMaxSubLayers > 7) return Size(0, 0)
        readU1(bytes)
        // The profile block is 2 + 1 + 5 + 32 + 4 + 44 = 88 bits, which is 11 bytes.
        parseCommonPart(bytes)

        // Consumes the byte that follows the profile block.
        val vpsMaxSubLayerOrderingInfoPresentFlag = readUn(8, bytes)

        val vpsSubLayerOrderingInfoPresentFlag: MutableList<Boolean> = ArrayList()
        val vpsMaxDecPicBufferingMinus1: MutableList<Boolean> = ArrayList()

        // Reads two flags for each sub-layer below the highest; their order matters for the loop
        // further down.
        for (i in 0 until vpsMaxSubLayersMinus) {
            vpsSubLayerOrderingInfoPresentFlag.add(readU1(bytes) != 0)
            vpsMaxDecPicBufferingMinus1.add(readU1(bytes) != 0)
        }
        // With more than one sub-layer, 2-bit fields pad the flags out to 8 entries. With a
        // count-minus-one of 2, indexes 2 until 8 give 6 reads, or 12 bits.
        if (vpsMaxSubLayers > 1) {
            for (i in vpsMaxSubLayersMinus until 8) {
                readUn(2, bytes)
            }
        }
        // A set first flag skips another 88-bit profile block, and a set second flag skips one
        // level byte.
        for (i in 0 until vpsMaxSubLayersMinus) {
            if (vpsSubLayerOrderingInfoPresentFlag[i]) {
                parseCommonPart(bytes)
            }
            if (vpsMaxDecPicBufferingMinus1[i]) {
                readUn(8, bytes)
            }
        }

        val seqParameterSetId = readUe(bytes)
        if (seqParameterSetId > 32) return Size(0, 0)

        // chroma_format_idc                               ue(v)
        return if (readUe(bytes) == 3) {
            // BIT: separate_colour_plane_flag                  u(1)
            readU1(bytes)
            // Both values are ue(v) sizes in luma samples and are returned with no cropping
            // applied.
            val picWidthInLumaSamples = readUe(bytes)
            val picHeightInLumaSamples = readUe(bytes)
            Size(picWidthInLumaSamples, picHeightInLumaSamples)
        } else {
            val picWidthInLumaSamples = readUe(bytes)
            val picHeightInLumaSamples = readUe(bytes)
            Size(picWidthInLumaSamples, picHeightInLumaSamples)
        }
    }

    /**
     * Reads the next bit, skipping emulation prevention bytes.
     * Returns -1 once the end of the buffer is reached.
     */
    private fun readU1(bytes: ByteArray): Int {
        // The cursor counts bits from index 2 of the buffer. skipEmulationPreventionByte may move
        // it to the next byte boundary before the bit index is computed.
        val byteNumber = _curPos / 8
        if (byteNumber + 2 >= bytes.size) return -1
        val offset = skipEmulationPreventionByte(bytes, byteNumber)
        if (offset + 2 >= bytes.size) return -1
        val bit = 7 - _curPos % 8
        val result: Int = BytesHelper.getBit(BytesHelper.magicallyExtractRightValue(bytes[offset + 2]), bit)
        _curPos += 1
        return result
    }

    /**
     *      bytes - whole nal unit
     *      byteOffsetFromStart - offset from nal start
     */
    private fun skipEmulationPreventionByte(
        bytes: ByteArray,
        byteOffsetFromStart: Int
    ): Int {

        var byteOffsetFromStart = byteOffsetFromStart
        // The byte under test sits 2 past the cursor's byte, and isZeroBytes checks the two bytes
        // just before it.
        val currentByte = bytes[byteOffsetFromStart + 2]
        val isAfterTwoZeroBytes = isZeroBytes(bytes, byteOffsetFromStart, 2)

        // A byte 3 after two zero bytes is an emulation prevention byte and is skipped
        return if (byteAligned() && BytesHelper.magicallyExtractRightValue(currentByte) == 3 && isAfterTwoZeroBytes) {
            // Jumps the cursor to the next byte boundary and returns the next offset. For 00 00 03
            // xx at byteNumber k, the following read takes bit 7 of byte k + 3, and all later
            // reads stay shifted by that byte.
            val byteNumber = _curPos / 8
            _curPos = byteNumber * 8 + 8
            byteOffsetFromStart + 1
        } else byteOffsetFromStart
    }

    /**
     * Emulation prevention bytes are only tested at byte boundaries.
     */
    private fun byteAligned(): Boolean {
        return _curPos % 8 == 0
    }

    private fun isZeroBytes(buffer: ByteArray, offset: Int, count: Int): Boolean {
        var offset = offset
        // A negative offset counts as zeros.
        if (offset < 0) return true
        val n = count + offset
        while (offset < n) {
            val b = buffer[offset]
            if (b.toInt() != 0) {
                return false
            }
            offset++
        }
        return true
    }

    /**
     * ue(v) unsigned integer Exp-Golomb-coded
     */
    private fun readUe(bytes: ByteArray): Int {
        var leadingZeroBits = 0
        // End of buffer returns -1, which ends the count just as a 1 bit would.
        while (readU1(bytes) == 0 && leadingZeroBits < 32) {
            leadingZeroBits++
        }
        return if (leadingZeroBits > 0) ((1 shl leadingZeroBits) - 1 + readUn(leadingZeroBits, bytes)) else 0
    }

    /**
     * Returns the next n bits as an unsigned number
     */
    private fun readUn(n: Int, bytes: ByteArray): Int {
        var n = n
        var result = 0
        while (n > 0) {
            result = result shl 1
            val currentBit = readU1(bytes)
            result = result or currentBit
            n -= 1
        }
        return result
    }

    // Skips a profile block
    private fun parseCommonPart(bytes: ByteArray) {
        readUn(2, bytes)
        readU1(bytes)
        val profileIdc: Int = readUn(5, bytes)

        for (j in 0..31) {
            val profileCompatibilityFlags = readU1(bytes)
        }
        val progressiveSourceFlag = readU1(bytes)
        val interlacedSourceFlag = readU1(bytes)
        val nonPackedConstraintFlag = readU1(bytes)
        val frameOnlyConstraintFlag = readU1(bytes)
        // The 44 bits cover the rest of the block after the four source and constraint flags.
        readUn(44, bytes)
    }
}
