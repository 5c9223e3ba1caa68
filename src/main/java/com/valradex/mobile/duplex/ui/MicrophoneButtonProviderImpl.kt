/*
 * Supplies the microphone button as a composable lambda that captures the given state and click
 * handler, so domain code gets the UI without touching this package's internal MicrophoneButton.
 */
package com.valradex.mobile.duplex.ui

import androidx.compose.runtime.Composable
import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider
import com.valradex.mobile.duplex.domain.MicrophoneButtonState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state, so one shared instance serves all callers; each call builds a new lambda, so
 * callers call again when the state changes.
 */
@Singleton
class MicrophoneButtonProviderImpl @Inject constructor(): MicrophoneButtonProvider {

    override fun showMicrophoneButton(state: MicrophoneButtonState, onClick: () -> Unit): @Composable () -> Unit {
        return {
            MicrophoneButton.MicrophoneButton(
                state = state,
                onClick = onClick,
            )
        }
    }
}
