/*
 * Uploads one chunk of raw audio for a camera to the server as a multipart form. Each call builds
 * a SendSoundRequest with the camera id and this instance's client id, puts the bytes in a "file"
 * part and sends it on the IO dispatcher. A non-success status is logged, not thrown, and the
 * response is closed afterwards.
 */
package com.valradex.mobile.duplex.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.duplex.domain.SoundSender
import com.valradex.mobile.network.domain.EmptyResponse
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.http.command.SendSoundRequest
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class SoundSenderImpl @Inject constructor(
    private val serverRequester: ServerRequester,
    private val logger: Logger
) : SoundSender {

    /**
     * Generated once per instance, so every send from this instance carries the same client id.
     */
    private val clientId = UUID.randomUUID().toString()

    override suspend fun sendSound(cameraId: String, audioBytes: ByteArray): Unit = withContext(Dispatchers.IO) {
        val request = SendSoundRequest(
            SendSoundRequest.Params(
                clientId = clientId,
                cameraId = cameraId
            )
        )
        // The type declares 16-bit linear PCM at 8000 Hz mono; the bytes are not converted here,
        // so callers must pass audio already in that format.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                name = "file",
                filename = null,
                body = audioBytes.toRequestBody(
                    contentType = "audio/L16; rate=8000; channels=1".toMediaType()
                )
            )
            .build()

        (serverRequester.send(
            request = request,
            requestBody = body
        ) as EmptyResponse?)?.let { emptyResponse ->
            if (!emptyResponse.response.isSuccessful) {
                // Only logged; the caller gets Unit whether or not the upload succeeded.
                logger.logError(
                    error = "fail send sound",
                    reason = emptyResponse.response.message
                )
            }
            // Runs for failed and successful responses alike; a null response skips both the check
            // and the close.
            emptyResponse.close()
        }
    }
}
