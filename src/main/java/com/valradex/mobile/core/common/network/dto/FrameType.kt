/*
 * Maps the integer frame codes used on the wire to named audio and video formats and sorts them
 * into kinds. fromInt turns a received code into an entry, and the companion's extension functions
 * then say whether that entry is video, a key frame, or sound. Because these extensions are
 * declared inside the companion, callers outside the enum must import them from
 * FrameType.Companion. Unknown belongs to none of the groups.
 */
package com.valradex.mobile.core.common.network.dto

enum class FrameType(
    val value: Int
) {
    /**
     * Codes have gaps and do not follow declaration order (Pcm is 8 but comes after MxPegP at 37),
     * so lookups must match on value, never on ordinal.
     */
    Mjpeg(1),
    Mpeg4I(2),
    Mpeg4P(3),
    Aac(4),
    H264I(6),
    H264P(7),
    H264B(19),
    HevcI(26),
    HevcP(27),
    HevcB(28),
    MxPegI(36),
    MxPegP(37),
    Pcm(8),
    G711A(9),
    G711U(10),
    G7221(11),
    G726(12),
    G729A(13),
    Gsmamr(14),
    Ima(15),
    Msadpcm(16),
    Rtpaac(17),
    MpegAudio(18),
    Unknown(1000);

    companion object {
        /**
         * A code with no entry, such as 5, makes first throw NoSuchElementException instead of
         * returning Unknown.
         */
        fun fromInt(value: Int): FrameType =
            entries.first { it.value == value }

        /**
         * Only the H.264 and HEVC I-frames count, so Mpeg4I and MxPegI give false.
         */
        fun FrameType.isKeyFrame(): Boolean {
            return when (this) {
                H264I,
                HevcI -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        fun FrameType.isVideoFrame(): Boolean {
            return isMjpegVideoFrame() || isNativeVideoFrame()
        }

        fun FrameType.isSoundFrame(): Boolean {
            return when (this) {
                Aac,
                Pcm,
                G711A,
                G711U,
                G7221,
                G726,
                G729A,
                Gsmamr,
                Ima,
                Msadpcm,
                Rtpaac,
                MpegAudio -> {
                    true
                }

                else -> false
            }
        }

        private fun FrameType.isMjpegVideoFrame(): Boolean {
            return when (this) {
                Mjpeg,
                Mpeg4I,
                Mpeg4P,
                MxPegI,
                MxPegP -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        private fun FrameType.isNativeVideoFrame(): Boolean {
            return when (this) {
                H264I,
                H264P,
                H264B,
                HevcI,
                HevcP,
                HevcB -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
    }
}
