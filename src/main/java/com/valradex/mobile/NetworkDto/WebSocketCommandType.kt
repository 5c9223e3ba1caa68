/*
 * Internal enum pairing each websocket command with an explicit integer code; values jump from 8
 * to 13.
 */
package com.valradex.mobile.NetworkDto

internal enum class WebSocketCommandType(val value: Int) {
    Authorize(0),
    StartMedia(1),
    StopMedia(2),
    KeepAlive(3),

    ReceivedMessagesReport(4),
    SubscribeEvents(5),
    UnsubscribeEvents(6),
    GetEventCroppedImage(7),
    StartSmartAssistantConnection(8),
    GetStatistic(13),
    ;

    companion object {
        /**
         * Scans every entry linearly; an unlisted code such as 9 makes first throw
         * NoSuchElementException.
         */
        fun fromInt(value: Int): WebSocketCommandType {
            return WebSocketCommandType.values().first { it.value == value }
        }
    }
}
