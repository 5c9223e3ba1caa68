/*
 * Reads the picture width and height in pixels from an H.264 SPS NAL unit that starts with a
 * four-byte start code. readFrameSize resets the bit cursor `_curPos` and skips 32 bits. readSps
 * then walks the SPS fields in syntax order through readU1, readUn, readUe and readSe, which all
 * advance that one cursor. Every field up to the cropping data must be consumed, even when its
 * value is ignored, or all later fields are misread. Because the cursor is a field, overlapping
 * calls on one instance would interleave their reads.
 */
package com.valradex.mobile.NativeVideo

import android.util.Size
import com.valradex.mobile.core.common.utils.BytesHelper

class H264BytesParser {
    private var _curPos = 0

    /**
     * Resets the cursor so the instance can be reused for each SPS. The first four bytes are
     * skipped whatever their value, so the header byte must be at index 4.
     */
    fun readFrameSize(bytes: ByteArray): Size {
        _curPos = 0

        // Skip the 4-byte start code
        readUn(8, bytes)
        readUn(8, bytes)
        readUn(8, bytes)
        readUn(8, bytes)
        val frameSize = readSps(bytes)
        return Size(frameSize.width, frameSize.height)
    }

    /**
     * Reads the one-byte NAL header (forbidden bit, 2-bit ref idc, 5-bit type) before the SPS
     * fields themselves.
     */
    private fun readSps(bytes: ByteArray): Size {

        val forbiddenZeroBit: Int = readU1(bytes)
        val nalRefIdc: Int = readUn(2, bytes)
        val nalUnitType: Int = readUn(5, bytes)
        val profileIdc: Int = readUn(8, bytes)
        val constraintSet0Flag: Int = readU1(bytes)
        val constraintSet1Flag: Int = readU1(bytes)
        val constraintSet2Flag: Int = readU1(bytes)
        val constraintSet3Flag: Int = readU1(bytes)
        val constraintSet4Flag: Int = readU1(bytes)
        val constraintSet5Flag: Int = readU1(bytes)
        val reservedZero2bits: Int = readUn(2, bytes)
        val levelIdc: Int = readUn(8, bytes)
        val seqParameterSetId: Int = readUe(bytes)


        var reservedScalingList: Int

        // Only these profile_idc values carry chroma format, bit depth and scaling matrix fields
        // in the SPS. Any other profile goes straight to log2_max_frame_num.
        if (profileIdc == 100 || profileIdc == 110 ||
            profileIdc == 122 || profileIdc == 144 ||
            profileIdc == 244 || profileIdc == 44 ||
            profileIdc == 83 || profileIdc == 86 ||
            profileIdc == 118 || profileIdc == 128 ||
            profileIdc == 138 || profileIdc == 139 ||
            profileIdc == 134 || profileIdc == 135
        ) {

            val chromaFormatIdc: Int = readUe(bytes)


            // separate_colour_plane_flag is present only for chroma_format_idc 3.
            if (chromaFormatIdc == 3) {
                val separateColourPlaneFlag: Int = readU1(bytes)
            }
            val bitDepthLumaMinus8: Int = readUe(bytes)
            val bitDepthChromaMinus8: Int = readUe(bytes)
            val qpprimeYZeroTransformBypassFlag: Int = readU1(bytes)
            val seqScalingMatrixPresentFlag: Int = readU1(bytes)
            reservedScalingList = seqScalingMatrixPresentFlag

            if (reservedScalingList > 0) {
                // Eight list flags are read: indexes 0 to 5 are 4x4 lists of 16 coefficients and
                // indexes 6 and 7 are 8x8 lists of 64. reservedScalingList only holds each result
                // temporarily; the reads matter for advancing the cursor.
                for (i in 0..7) {
                    val seqScalingListPresentFlag: Int = readU1(bytes)
                    reservedScalingList = seqScalingListPresentFlag
                    if (reservedScalingList > 0) {
                        if (i < 6) {
                            reservedScalingList = readScalingList(16, bytes)
                        } else {
                            reservedScalingList = readScalingList(64, bytes)
                        }
                    }
                }
            }
        }
        val log2MaxFrameNumMinus4: Int = readUe(bytes)

        val picOrderCntType: Int = readUe(bytes)

        // Type 0 adds one field. Type 1 adds a flag, two offsets and one signed value per
        // reference frame in the cycle. Any other type adds nothing here.
        if (picOrderCntType == 0) {
            val log2MaxPicOrderCntLsbMinus4: Int = readUe(bytes)
        } else if (picOrderCntType == 1) {
            val deltaPicOrderAlwaysZeroFlag: Int = readU1(bytes)
            val offsetForNonRefPic: Int = readUe(bytes)
            val offsetForTopToBottomField: Int = readUe(bytes)
            val numRefFramesInPicOrderCntCycle: Int = readUe(bytes)

            val arrayList: MutableList<Int> = ArrayList()
            for (i in 0 until numRefFramesInPicOrderCntCycle) {
                reservedScalingList = readSe(bytes)
                arrayList.add(reservedScalingList)
            }
        }

        val numRefFrames: Int = readUe(bytes)

        val gapsInFrameNumValueAllowedFlag: Int = readU1(bytes)

        var picHeightInMapUnitsMinus1 = 0
        var picWidthInMbsMinus1: Int = readUe(bytes)
        // Width is macroblocks times 16; for example, pic_width_in_mbs_minus1 = 119 gives 16 * 120
        // = 1920.
        var pictureWidth: Int = 16 * (picWidthInMbsMinus1 + 1)

        picHeightInMapUnitsMinus1 = readUe(bytes)
        var frameMbsOnlyFlag = readU1(bytes)

        if (frameMbsOnlyFlag == 0) {
            val mbAdaptiveFrameFieldFlag: Int = readU1(bytes)
        }

        val direct8x8InferenceFlag: Int = readU1(bytes)
        val frameCroppingFlag: Int = readU1(bytes)
        var frameCropLeftOffset: Int = 0
        var frameCropRightOffset: Int = 0
        var frameCropTopOffset: Int = 0
        var frameCropBottomOffset: Int = 0
        if (frameCroppingFlag > 0) {
            frameCropLeftOffset = readUe(bytes)
            frameCropRightOffset = readUe(bytes)
            frameCropTopOffset = readUe(bytes)
            frameCropBottomOffset = readUe(bytes)
        }
        val vuiParameterPresentFlag: Int = readU1(bytes)

        // When frame_mbs_only_flag is 0, map units are field pairs, so the height doubles. With
        // the flag at 1 and 67 map units minus one, the height is 16 * 1 * 68 = 1088.
        var pictureHeight = 16 * (2 - frameMbsOnlyFlag) * (picHeightInMapUnitsMinus1 + 1)
        // Crop offsets count in pairs of luma samples, and vertical offsets double again for field
        // coding. A bottom offset of 4 on 1088 gives 1088 - 4 * 2 * 1 = 1080.
        var w = pictureWidth - (frameCropLeftOffset + frameCropRightOffset) * 2
        var h = pictureHeight - (frameCropTopOffset + frameCropBottomOffset) * 2 * (2 - frameMbsOnlyFlag)

        return Size(w, h)
    }

    /**
     * Consumes one scaling list's delta_scale codes and returns the last scale. Once nextScale
     * reaches 0, no further codes are read and the remaining entries reuse lastScale. Starting
     * from 8, a delta of -8 gives 0 and ends the reads.
     */
    private fun readScalingList(sizeOfScalingList: Int, bytes: ByteArray): Int {


        var lastScale = 8
        var nextScale = 8

        for (i in 0 until sizeOfScalingList) {
            if (nextScale != 0) {
                val deltaScale = readSe(bytes)
                // Wraps into 0..255; for example, 8 + (-10) + 256 = 254.
                nextScale = (lastScale + deltaScale + 256) % 256
            }
            lastScale = if (nextScale == 0) lastScale else nextScale
        }

        return lastScale
    }

    // Самая базовая функция работы с потоком - считывание битика с конкретной позиции.
    private fun readU1(bytes: ByteArray): Int {

        // Bits are taken most significant first: cursor 0 reads bit 7 of byte 0, and cursor 9
        // reads bit 6 of byte 1.
        val byteNumber: Int = _curPos / 8
        // Past the end it returns -1 without moving the cursor. That value is not 0, so it also
        // ends readUe's zero-counting loop.
        if (byteNumber >= bytes.size) return -1
        val bit: Int = (7 - _curPos % 8);
        val result: Int = BytesHelper.getBit(BytesHelper.magicallyExtractRightValue(bytes[byteNumber]), bit)
        _curPos++

        return result
    }

    // Exponential Golomb logic
    private fun readUe(bytes: ByteArray): Int {

        var leadingZeroBits = 0
        // The terminating 1 bit is consumed by the loop's last readU1. For bits 00111 there are 2
        // zeros, then the suffix 11 = 3, giving (1 shl 2) - 1 + 3 = 6.
        while (readU1(bytes) == 0 && leadingZeroBits < 32) {
            leadingZeroBits++
        }

        return if (leadingZeroBits > 0) ((1 shl leadingZeroBits) - 1 + readUn(leadingZeroBits, bytes)) else 0
    }

    // Exponential Golomb logic
    private fun readSe(bytes: ByteArray): Int {

        val codeNum: Int = readUe(bytes)
        // Odd codes map to positive values and even codes to negative ones: codeNum 3 gives (1 +
        // 1) * 1 = 2, and codeNum 4 gives (2 + 0) * -1 = -2.
        return ((codeNum shr 1) + (codeNum and 0x01)) * (((codeNum and 0x01) shl 1) - 1)
    }

    // Returns the next n bits as an unsigned number
    private fun readUn(n: Int, bytes: ByteArray): Int {
        var n = n
        var result = 0

        // Builds the value most significant bit first; n = 0 returns 0 without reading.
        while (n > 0) {
            result = result shl 1

            val currentBit: Int = readU1(bytes)

            result = result or currentBit
            n -= 1

        }

        return result
    }
}
