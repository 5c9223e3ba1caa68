/*
 * Maps integer codes to named message kinds, and back through fromInt.
 */
package com.valradex.mobile.NetworkDto

 enum class MessageCode(val value: Int) {
    OkWithEmptyBody(0),
    OkWithJsonBody(1),
    Error(2),
    ForbiddenError(3),
    VideoFrame(4),
    EndOfArchive(5),
    SoundFrame(6),
    FakeFrame(7);

    companion object {
        fun fromInt(value: Int): MessageCode {
            // Linear search; an unmatched code such as 8 throws NoSuchElementException.
            return MessageCode.values().first { it.value == value }
        }
    }
}
