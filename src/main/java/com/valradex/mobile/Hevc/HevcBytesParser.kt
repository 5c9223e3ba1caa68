/*
 * Reads the picture width and height out of an HEVC SPS NAL unit by walking its bit fields in
 * stream order with one bit cursor. readFrameSize resets the cursor, copies the input after its
 * first four bytes into a payload, then pulls fixed-width fields through readUn and readU1,
 * Exp-Golomb fields through readUe, and the profile block through parseCommonPart. Every reader
 * advances the shared _curPos, so the calls must stay in the exact order the fields appear. An
 * input that is too short, or an early field out of range, yields Size(0, 0).
 */
package com.valradex.mobile.Hevc

import android.util.Size
import com.valradex.mobile.Helpers.BytesHelper

class HevcBytesParser {
    /**
     * Bit offset into the payload, counted from the most significant bit of each byte; only
     * readFrameSize resets it, so two parses must not interleave on one instance.
     */
    private var _curPos: Int = 0


    fun readFrameSize(sps: ByteArray): Size {
        _curPos = 0
        // Any input shorter than 11 bytes gives Size(0, 0) before anything is read.
        if (sps.size < 11) {
            return Size(0, 0)
        }
        val lastIndex = sps.size - 4
        val payload = ByteArray(lastIndex)
        // Skips the first four input bytes; for a 20-byte input the payload is 16 bytes, source
        // indices 4 to 12 are copied, and the last 7 payload bytes stay zero.
        sps.copyInto(payload, 0, 4, lastIndex - 3)
        // Reading starts at payload[2], because readU1 adds 2 to its byte index.
        val vpsMaxSubLayersMinus1 = readUn(4, payload)

        if (vpsMaxSubLayersMinus1 > 16) {
            return Size(0, 0)
        }

        val numberOfLeadingSpatialSegments = readUn(3, payload) + 1

        if (numberOfLeadingSpatialSegments > 7) {
            return Size(0, 0)
        }

        val vpsTemporalIdNestingFlag = readU1(payload)


        parseCommonPart(payload)
        val generalLevelIdc = readUn(8, payload)
        val t: MutableList<Boolean> = ArrayList()
        val k: MutableList<Boolean> = ArrayList()

        // k records whether a sub-layer's profile block follows and t whether its level byte
        // follows; both are consumed in the second loop below.
        for (i in 0 until numberOfLeadingSpatialSegments - 1) {
            val profileSpacePresentFlag = readU1(payload)
            val tierFlagPresentFlag = readU1(payload)
            k.add(profileSpacePresentFlag != 0)
            t.add(tierFlagPresentFlag != 0)
        }

        if (numberOfLeadingSpatialSegments > 1) {
            // Pads the flag pairs to eight entries: with 3 segments, i runs from 2 to 7, so six
            // 2-bit reads are consumed.
            for (i in numberOfLeadingSpatialSegments - 1..7) {
                readUn(2, payload)
            }
        }

        for (i in 0 until numberOfLeadingSpatialSegments - 1) {
            if (k[i]) {
                parseCommonPart(payload)
            }
            if (t[i]) {
                //general_sub_layer_level_idc[i]
                readUn(8, payload)
            }
        }

        val vpsMaxLayersMinus1 = readUe(payload)

        if (vpsMaxLayersMinus1 > 32) {
            return Size(0, 0)
        }

        val maxLayerIdMinus1 = readUe(payload)
        // Only the value 3 consumes the extra bit, which shifts every later field by one.
        if (maxLayerIdMinus1 == 3) {
            val baseLayerInternalFlag = readU1(payload)
        }

        val picWidthInLumaSamples = readUe(payload)
        val picHeightInLumaSamples = readUe(payload)



        return Size(picWidthInLumaSamples, picHeightInLumaSamples)

    }

    private fun readU1(bytes: ByteArray): Int {
        val indexByte: Int = _curPos / 8
        // Returns -1 once the byte index is within 3 of the payload end; ORed into readUn or seen
        // by readUe, this ends or corrupts the value instead of throwing.
        if (indexByte + 2 >= bytes.size) return -1
        val startIndex = skipEmulationPreventionByte(bytes, indexByte)
        if (startIndex + 2 >= bytes.size) return -1
        // Bit 0 of the cursor within a byte maps to bit 7, so bits come out most significant
        // first.
        val indexBytes: Int = 7 - _curPos % 8
        val preVal =
            BytesHelper.magicallyExtractRightValue(bytes[startIndex + 2])
        val value = BytesHelper.getBit(preVal, indexBytes)
        _curPos++
        return value
    }

    private fun skipEmulationPreventionByte(
        bytes: ByteArray,
        start: Int
    ): Int {
        // Checks for a 00 00 03 pattern only when the cursor sits on a byte boundary: if
        // payload[start] and payload[start+1] are zero and payload[start+2] is 3, the cursor jumps
        // 8 bits forward and the byte after the 3 is read instead. For example, _curPos 16 becomes
        // 24 and the bit comes from payload[5].
        val candidate = bytes[start + 2]
        val zeroBytes = isZeroBytes(bytes, start, 2)
        if (byteAligned() &&
            BytesHelper.magicallyExtractRightValue(candidate) == 3 &&
            zeroBytes
        ) {
            _curPos = (_curPos / 8) * 8 + 8
            return start + 1
        }
        return start
    }

    private fun byteAligned(): Boolean {
        return _curPos % 8 == 0
    }

    private fun isZeroBytes(buffer: ByteArray, start: Int, count: Int): Boolean {
        // A negative start counts as all zeros.
        if (start < 0)
            return true
        for (i in start until count + start) {
            if (buffer[i].toUInt() != 0U.toUInt())
                return false
        }
        return true
    }

    // Unsigned Exp-Golomb code
    private fun readUe(bytes: ByteArray): Int {
        var leadingZeroBits = 0
        // The loop also consumes the terminating 1 bit; a -1 from readU1 stops it as well, and the
        // count is capped at 32.
        while (readU1(bytes) == 0 && leadingZeroBits < 32) {
            leadingZeroBits++
        }
        // Value is 2^n - 1 plus the next n bits: bits 0 0 1 1 1 give n = 2, suffix 3, result 6.
        val value = if (leadingZeroBits > 0) {
            ((1 shl leadingZeroBits) - 1).toLong() + readUn(leadingZeroBits, bytes)
        } else {
            0L
        }
        return value.toInt()
    }

    private fun readUn(n: Int, bytes: ByteArray): Int {
        var value = 0
        for (i in 0 until n)
            // Accumulates bits most significant first: bits 1, 0, 1 with n = 3 give 5.
            value = value shl 1 or readU1(bytes)
        return value
    }

    /**
     * Consumes 88 bits in all (2 + 1 + 5 + 32 + 4 + 44), leaving the cursor on the level byte that
     * readFrameSize reads next.
     */
    private fun parseCommonPart(bytes: ByteArray) {
        val generalProfileIdc = readUn(2, bytes)
        val generalTierFlag = readU1(bytes)
        val generalProfileCompatibilityFlag = readUn(5, bytes)

        for (i in 0..31) {
            val generalProfileIdc = readU1(bytes)
        }

        val generalProgressiveSourceFlag = readU1(bytes)
        val generalInterlacedSourceFlag = readU1(bytes)
        val generalNonPackedConstraintFlag = readU1(bytes)
        val generalFrameOnlyConstraintFlag = readU1(bytes)
        val generalReservedZeroBits = readUn(44, bytes)
    }
}
