/*
 * Numeric codes for web socket commands, with a lookup from a raw Int back to its constant.
 */
package com.valradex.mobile.core.common.network.dto

enum class WebSocketCommandType(val value: Int) {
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
        /** @throws NoSuchElementException */
        fun fromInt(value: Int) = WebSocketCommandType.values().first {
            it.value == value
        }
    }
}
