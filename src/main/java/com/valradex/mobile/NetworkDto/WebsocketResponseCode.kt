/*
 * Enum of websocket response codes numbered 0 through 7 in declaration order, resolved from raw
 * integers.
 */
package com.valradex.mobile.NetworkDto

enum class WebsocketResponseCode(val value: Int) {
    OkWithEmptyBody(0),
    OkWithJsonBody(1),
    Error(2),
    ForbiddenError(3),
    VideoFrame(4),
    EndOfArchive(5),
    SoundFrame(6),
    FakeFrame(7),
    ;

    companion object {
        /**
         * Unmatched values such as 8 throw NoSuchElementException from first.
         */
        fun fromInt(value: Int): WebsocketResponseCode {
            return WebsocketResponseCode.values().first { it.value == value }
        }
    }
}
