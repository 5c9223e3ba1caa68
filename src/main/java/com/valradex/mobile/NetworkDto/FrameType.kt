/*
 * Maps integer codes to named video and audio frame types, and fromInt turns a received code back
 * into its matching enum entry.
 */
package com.valradex.mobile.NetworkDto

enum class FrameType(val value: Int) {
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
    MpegAudio(18);

    companion object {
        fun fromInt(value: Int): FrameType {
            // A code with no entry, such as 5, makes first throw NoSuchElementException.
            return FrameType.values().first { it.value == value }
        }
    }
}
