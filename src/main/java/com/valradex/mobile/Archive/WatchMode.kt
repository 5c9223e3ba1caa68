/*
 * Maps the playback mode to the integer codes 0 and 1. fromInt throws NoSuchElementException for
 * any other code.
 */
package com.valradex.mobile.Archive

enum class WatchMode(val value: Int) {
    Realtime(0),
    Archive(1);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
