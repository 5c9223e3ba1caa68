/*
 * Maps each command name to its integer protocol code and back.
 */
package com.valradex.mobile.NetworkDto

enum class CommandType(val value : Int) {
        Authorize(0),
        StartMedia(1),
        StopMedia(2),
        KeepAlive(3),
        ReceivedMessagesReport(4),
        SubscribeEvents(5),
        UnsubscribeEvents(6),
        GetEventCroppedImage(7),

        StartSmartAssistantConnection(12),
        GetStatistic(13);

        companion object {
                /**
                 * first throws NoSuchElementException for a code that no constant has, such as 8
                 * through 11.
                 */
                fun fromInt(value: Int) = CommandType.values().first { it.value == value }
        }
}
