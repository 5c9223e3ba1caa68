/*
 * Three playback states: moving forward, paused, or moving backward.
 */
package com.valradex.mobile.Archive

enum class PlayerState {
    PlayingForward,
    Paused,
    PlayingBackward
}
