/*
 * Maps integer codes to named WebSocket response kinds, from OK and error replies to frame types.
 */
package com.valradex.mobile.core.common.network.dto

enum class WebsocketResponseCode(val value: Int) {
    OkWithEmptyBody(0),
    OkWithJsonBody(1),
    Error(2),
    ForbiddenError(3),
    VideoFrame(4),
    EndOfArchive(5),
    SoundFrame(6),
    FakeFrame(7);

    companion object {
        /**
         * Throws NoSuchElementException for any unlisted code, such as 8.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
