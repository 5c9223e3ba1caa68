/*
 * Lists the three states the microphone button is drawn in.
 */
package com.valradex.mobile.duplex.domain

enum class MicrophoneButtonState {
    Disabled,
    Ready,
    Active
}
