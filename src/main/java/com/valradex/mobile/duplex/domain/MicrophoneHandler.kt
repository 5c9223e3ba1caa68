/*
 * Declares starting microphone capture for a camera, with an error callback, and stopping it.
 */
package com.valradex.mobile.duplex.domain

interface MicrophoneHandler {
    fun start(cameraId: String, onError: () -> Unit)
    fun stop()
}
