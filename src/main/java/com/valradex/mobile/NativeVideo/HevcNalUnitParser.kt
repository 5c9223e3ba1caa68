/*
 * Splits HEVC byte streams into NAL units by scanning for start-code markers. parseNalUnits cuts a
 * frame's payload at 3-byte markers and drops the parameter sets. getCodecInitInfo cuts the
 * frame's codecData at 4-byte markers and keeps only the VPS, SPS and PPS. Both reset a cursor and
 * an end index held in fields, which findNextNalUnitOrNull advances by one unit per call, so calls
 * on one instance must not overlap.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.Logger
import java.lang.ref.SoftReference

class HevcNalUnitParser(private val logger: Logger) {

    /**
     * Where the next marker search begins; moved past each unit that is found.
     */
    private var currentSearchingStartIndex = 0
    /**
     * Last valid index of the buffer being scanned; a unit with no marker after it runs up to
     * here.
     */
    private var frameBufferLastIndex = 0

    /**
     * Each returned unit keeps its leading 3-byte marker, so its header byte is at index 3.
     * Returns an empty list when the payload is null or the reference has been collected.
     */
    fun parseNalUnits(rawFrame: SoftReference<RawFrame>): List<HevcNalUnit> {
        frameBufferLastIndex = 0
        currentSearchingStartIndex = 0
        val threeByteNalUnitMarker = byteArrayOf(0, 0, 1)

        val rawFrameInternal = rawFrame.get()
        val rawFrameInternalPayload = rawFrameInternal?.payload

        if (rawFrameInternalPayload == null)
            return mutableListOf()
        else
            frameBufferLastIndex = rawFrameInternalPayload.size - 1

        val filteredNalUnits = mutableListOf<HevcNalUnit>()
        var nalUnitBuffer = findNextNalUnitOrNull(
            byteArray = rawFrame.get()?.payload ?: return ArrayList(),
            nalUnitMarker = threeByteNalUnitMarker
        )

        while (nalUnitBuffer != null) {
            // Example: header byte 0x40 gives (0x40 shr 1) and 0x3F = 32, which is Vps, so that
            // unit is skipped.
            val nalUnitType = getNalUnitType(nalUnitBuffer, 3)
            // Parameter sets (VPS/SPS/PPS) are skipped here
            if (nalUnitType !in HevcNalUnitType.Vps..HevcNalUnitType.Pps) {
                filteredNalUnits.add(HevcNalUnit(nalUnitType, nalUnitBuffer))
            }

            nalUnitBuffer = findNextNalUnitOrNull(
                byteArray = rawFrame.get()?.payload ?: return filteredNalUnits,
                nalUnitMarker = threeByteNalUnitMarker
            )
        }

        return filteredNalUnits
    }

    /**
     * Returns null when codecData is null. When several units share a type, the last one wins. If
     * any of the three is absent, the !! throws NullPointerException, which tryStartDecoding
     * catches and logs.
     */
    fun getCodecInitInfo(frame: SoftReference<RawFrame>): HevcCodecInitInfo? {
        frameBufferLastIndex = 0
        currentSearchingStartIndex = 0
        val fourByteNalUnitMarker = byteArrayOf(0, 0, 0, 1)

        return frame.get()?.codecData?.let {
            frameBufferLastIndex = it.size - 1

            var vps: HevcNalUnit? = null
            var sps: HevcNalUnit? = null
            var pps: HevcNalUnit? = null

            var nalUnitBuffer = frame.get()?.codecData?.let { codecData ->
                findNextNalUnitOrNull(
                    byteArray = codecData,
                    nalUnitMarker = fourByteNalUnitMarker
                )
            }

            while (nalUnitBuffer != null) {
                val nalUnitType = getNalUnitType(nalUnitBuffer, 4)

                if (nalUnitType == HevcNalUnitType.Vps)
                    vps = HevcNalUnit(nalUnitType, nalUnitBuffer)

                if (nalUnitType == HevcNalUnitType.Sps)
                    sps = HevcNalUnit(nalUnitType, nalUnitBuffer)

                if (nalUnitType == HevcNalUnitType.Pps)
                    pps = HevcNalUnit(nalUnitType, nalUnitBuffer)

                nalUnitBuffer = frame.get()?.codecData?.let { codecData ->
                    findNextNalUnitOrNull(
                        byteArray = codecData,
                        nalUnitMarker = fourByteNalUnitMarker
                    )
                }
            }

            HevcCodecInitInfo(sps!!, pps!!, vps!!)
        }
    }

    /**
     * Numbers other than 32 to 34 map to Undefined. A buffer too short to hold the header byte
     * throws inside the try, which is logged and also gives Undefined.
     */
    private fun getNalUnitType(buffer: ByteArray, nalUnitHeaderStartIndex: Int): HevcNalUnitType {
        return try {
            // HEVC NAL unit type occupies bits 1..6 of the first header byte
            HevcNalUnitType.fromInt((buffer[nalUnitHeaderStartIndex].toInt() shr 1) and 0x3F)
        } catch (e: Exception) {
            logger.logError(
                e,
                "d10c2587-e359-4819-8183-3b4433e769c6",
                "fail parse nal units",
                30)
            HevcNalUnitType.Undefined
        }
    }

    private fun containsNalUnitMarker(
        startIndex: Int,
        nalUnitMarker: ByteArray,
        byteArray: ByteArray,
    ): Boolean {
        for (i in nalUnitMarker.indices) {
            if (byteArray[startIndex + i] != nalUnitMarker[i]) return false
        }
        return true
    }

    /**
     * Trace for a 10-byte buffer with 3-byte markers at 0 and 5. The first call finds 0, searches
     * again from 3, finds 5 and returns bytes 0 to 4. The next call finds 5; a search from 8 finds
     * nothing, so the unit runs to the end and bytes 5 to 9 are returned. A third call, starting
     * at 10, returns null.
     */
    private fun findNextNalUnitOrNull(byteArray: ByteArray, nalUnitMarker: ByteArray): ByteArray? {
        val nalStartingIndex = findNextNalUnitStartIndex(nalUnitMarker, byteArray)
        if (nalStartingIndex == -1) return null

        currentSearchingStartIndex = nalStartingIndex + nalUnitMarker.size

        // The unit ends at the next marker, or at the end of the buffer
        val nalEndingIndexExclusive =
            findNextNalUnitStartIndex(nalUnitMarker, byteArray).let {
                if (it < 0) frameBufferLastIndex + 1 else it
            }

        val nalUnitLength =
            nalEndingIndexExclusive - nalStartingIndex

        currentSearchingStartIndex = nalEndingIndexExclusive
        val output = ByteArray(nalUnitLength)
        byteArray.copyInto(output, 0, nalStartingIndex, nalUnitLength + nalStartingIndex)
        return output

    }

    /**
     * Scans from the cursor up to, but not including, frameBufferLastIndex minus the marker
     * length; returns -1 when nothing matches or the range is empty.
     */
    private fun findNextNalUnitStartIndex(
        nalUnitMarker: ByteArray,
        byteArray: ByteArray
    ): Int {
        return (currentSearchingStartIndex until frameBufferLastIndex - nalUnitMarker.size).firstOrNull {
            containsNalUnitMarker(
                startIndex = it,
                nalUnitMarker = nalUnitMarker,
                byteArray
            )
        } ?: -1
    }
}
