/*
 * Reads the frame width and height out of an H.264 sequence parameter set held in a byte array
 * that begins with a four-byte start code. readFrameSize resets the shared bit cursor curPos and
 * hands off to readSps. readSps walks the SPS fields in stream order through the bit readers
 * readU1, readUn, readUe and readSe, and each of these advances curPos. Most fields are read only
 * to move past them; the macroblock counts, frame_mbs_only_flag and crop offsets produce the
 * returned Size.
 */
package com.valradex.mobile.H264

import android.util.Size
import com.valradex.mobile.Helpers.BytesHelper.Companion.getBit
import com.valradex.mobile.Helpers.BytesHelper.Companion.magicallyExtractRightValue

class H264BytesParser {

    /**
     * Bit cursor shared by every reader below, counted from the first bit of the buffer;
     * readFrameSize resets it, so an instance parses one buffer at a time.
     */
    private var curPos = 0

    fun readFrameSize(bytes: ByteArray) : Size {
        curPos = 0
        // skip the 4-byte prefix (start code)
        readUn(8, bytes)
        readUn(8, bytes)
        readUn(8, bytes)
        readUn(8, bytes)

        return readSps(bytes)
    }

    private fun readSps(sps: ByteArray): Size {
        // The NAL header byte comes first; reads must stay in stream order because each one
        // advances curPos.
        readU1(sps) //forbidden_zero_bit
        readUn(2, sps) //nal_ref_idc
        readUn(5, sps) //nal_unit_type
        val profileIdc: Int = readUn(8, sps) //profile_idc
        readU1(sps) //constraint_set0_flag
        readU1(sps) //constraint_set1_flag
        readU1(sps) //constraint_set2_flag
        readU1(sps) //constraint_set3_flag
        readU1(sps) //constraint_set4_flag
        readU1(sps) //constraint_set5_flag

        // Two reserved bits finish the byte after the six constraint flags.
        readUn(2, sps) //reserved
        readUn(8, sps) //level_idc

        readUe(sps) //seq_parameter_set_id
        // Only these profile values carry chroma format, bit depth and scaling-matrix fields;
        // other profiles go straight to log2_max_frame_num_minus4.
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 144 ||
            profileIdc == 244 || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 ||
            profileIdc == 118 || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 ||
            profileIdc == 134 || profileIdc == 135) { //high_profile_idc
            if (readUe(sps) == 3) { // chroma_format_idc
                readU1(sps) // separate_colour_plane_flag
            }

            readUe(sps) // bit_depth_luma_minus8
            readUe(sps) // bit_depth_chroma_minus8
            readU1(sps) // qpprime_Y_Zero_transform_bypass_flag
            val scalingMatrixPresentFlag = readU1(sps)
            if (scalingMatrixPresentFlag > 0) {
                // Lists 0..5 hold 16 coefficients and lists 6..7 hold 64.
                for (i in 0..7) {
                    val scalingListPresentFlag = readU1(sps)
                    if (scalingListPresentFlag > 0) {
                        if (i < 6) {
                            readScalingList(sps, 16)
                        } else {
                            readScalingList(sps, 64)
                        }
                    }
                }
            }
        }

        val log2MaxFrameNumMinus4 = readUe(sps) // log2_max_frame_num_minus4
        // pic_order_cnt_type chooses what follows: type 0 has one ue value, type 1 has a flag,
        // three values and one signed offset per frame in the cycle, and any other type has none.
        val picOrderCntType = readUe(sps)

        // Values read in these branches are kept only to advance the cursor; nothing later uses
        // them.
        val offsetForRefFrameList: MutableList<Int> = ArrayList()
        var log2MaxPicOrderCntLsbMinus4: Int
        var deltaPicOrderAlwaysZeroFlag: Int
        var offsetForNonRefPic: Int
        var offsetForTopToBottomField: Int
        var numRefFramesInPicOrderCntCycle: Int
        var i: Int
        if (picOrderCntType == 0) {
            log2MaxPicOrderCntLsbMinus4 = readUe(sps)
        } else if (picOrderCntType == 1) {
            deltaPicOrderAlwaysZeroFlag = readU1(sps)
            offsetForNonRefPic = readUe(sps)
            offsetForTopToBottomField = readUe(sps)
            numRefFramesInPicOrderCntCycle = readUe(sps)
            i = 0
            while (i < numRefFramesInPicOrderCntCycle) {
                offsetForRefFrameList.add(readSe(sps))
                ++i
            }
        }


        val num_ref_frames = readUe(sps)
        val gaps_in_frame_num_value_allowed_flag = readU1(sps)
        val pic_width_in_mbs_minus1 = readUe(sps)
        val pic_height_in_map_units_minus1 = readUe(sps)
        val frame_mbs_only_flag = readU1(sps)
        val mb_adaptive_frame_field_flag: Int
        // mb_adaptive_frame_field_flag is present only when frame_mbs_only_flag is 0.
        if (frame_mbs_only_flag == 0) {
            mb_adaptive_frame_field_flag = readU1(sps)
        }
        readU1(sps) //direct_8x8_inference_flag

        var frame_crop_left_offset = 0
        var frame_crop_right_offset = 0
        var frame_crop_top_offset = 0
        var frame_crop_bottom_offset = 0

        // The crop offsets stay 0 when the cropping flag is clear.
        val crop_flag = readU1(sps)
        if(crop_flag > 0){
            frame_crop_left_offset = readUe(sps)
            frame_crop_right_offset = readUe(sps)
            frame_crop_top_offset = readUe(sps)
            frame_crop_bottom_offset = readUe(sps)
        }

        // Reading stops at the VUI flag because no later field affects the size.
        val vui_parameters_present_flag = readU1(sps)

        // Example: pic_width_in_mbs_minus1 119 gives width 16*120 = 1920; with frame_mbs_only_flag
        // 1, pic_height_in_map_units_minus1 67 and bottom crop 4, height is 16*1*68 - 4*2*1 =
        // 1080; with the flag at 0 both the map-unit height and the crop are doubled.
        return Size(
            16 * (pic_width_in_mbs_minus1 + 1) - frame_crop_left_offset * 2 - frame_crop_right_offset * 2,
            16 * (2 - frame_mbs_only_flag) * (pic_height_in_map_units_minus1 + 1) - (frame_crop_top_offset + frame_crop_bottom_offset) * 2 * (2 - frame_mbs_only_flag)
        )
    }

    /**
     * Consumes one scaling list's bits without keeping coefficients; once a delta makes nextScale
     * 0, no more deltas are read for the remaining entries.
     */
    private fun readScalingList(sps: ByteArray, sizeOfScalingList: Int) {
        var lastScale = 8
        var nextScale = 8
        var deltaScale: Int
        for (j in 0 until sizeOfScalingList) {
            if (nextScale != 0) {
                deltaScale = readSe(sps)
                nextScale = (lastScale + deltaScale + 256) % 256
            }
            if(nextScale != 0) {
                lastScale = nextScale
            }
        }
    }

    /**
     * Reads bits most significant first, so curPos 10 is bit 5 of byte 1; a buffer shorter than
     * the fields makes the indexing throw.
     */
    private fun readU1(bytes: ByteArray): Int {
        val curByte = curPos / 8
        val curBitInByte = 7 - curPos % 8
        val bit = getBit( bytes[curByte].magicallyExtractRightValue(), curBitInByte)
        curPos++
        return bit
    }

    /**
     * Maps the unsigned code k to a signed value: 1 gives 1, 2 gives -1, 3 gives 2, 4 gives -2.
     */
    private fun readSe(sps: ByteArray): Int {
        val exp = readUe(sps)
        val s = exp and 0x01
        return ((exp shr 1) + s) * ((s shl 1) - 1)
    }

    /**
     * Exp-Golomb decode: counts zeros up to the terminating 1, which is consumed, then reads that
     * many bits. Bits 00101 give two zeros, then 01 = 1, so 1 + 4 - 1 = 4; a leading 1 gives 0.
     */
    private fun readUe(sps: ByteArray): Int {
        var r = 0
        var i = 0
        while (readU1(sps) == 0 && i < 32) {
            i++
        }
        return if(i > 0){
            r = readUn(i, sps)
            (r + (1 shl i) - 1).toInt()
        } else {
            0
        }
    }

    /**
     * Builds an n-bit unsigned value with the first bit read as the highest.
     */
    private fun readUn(n: Int, sps: ByteArray): Int {
        var r = 0
        for (i in 0 until n) {
            r = r shl 1
            r = r or readU1(sps)
        }
        return r
    }

}
