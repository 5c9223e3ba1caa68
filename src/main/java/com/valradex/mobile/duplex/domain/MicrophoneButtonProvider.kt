/*
 * Returns composable microphone-button content for a given state and click callback.
 */
package com.valradex.mobile.duplex.domain

import androidx.compose.runtime.Composable

interface MicrophoneButtonProvider {

    fun showMicrophoneButton(state: MicrophoneButtonState, onClick: () -> Unit): @Composable () -> Unit
}
