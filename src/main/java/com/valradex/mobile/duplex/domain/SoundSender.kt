/*
 * Declares suspending delivery of one raw audio chunk to a camera by id.
 */
package com.valradex.mobile.duplex.domain

interface SoundSender {

    suspend fun sendSound(
        cameraId: String,
        audioBytes: ByteArray
    )
}
