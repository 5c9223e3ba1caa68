/*
 * True when isAudoWanActive is set and the microphone button is not Active.
 */
package com.valradex.mobile.Fullscreen.ViewModel

import com.valradex.mobile.duplex.domain.MicrophoneButtonState

fun isMicHiddenByTap(isAudoWanActive: Boolean, buttonState: MicrophoneButtonState) : Boolean {
    return isAudoWanActive && buttonState != MicrophoneButtonState.Active
}
