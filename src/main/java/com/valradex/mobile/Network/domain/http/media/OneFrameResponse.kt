/*
 * Wraps an OkHttp response that holds one raw frame.
 */
package com.valradex.mobile.network.domain.http.media

import com.valradex.mobile.network.domain.ServerResponse
import okhttp3.Response
import okio.BufferedSource

data class OneFrameResponse(
    val response: Response
) : ServerResponse.Raw() {

    /**
     * With no body, closes the response and returns null, so the caller has nothing to close after
     * a null.
     */
    @Suppress("Deprecation")
    fun source(): BufferedSource? {
        return response.body?.source()
            ?: run {
                close()
                null
            }
    }

    override fun close() {
        response.close()
    }
}
