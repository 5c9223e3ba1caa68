/*
 * Wraps a raw HTTP response to expose its body text and the dotted version number found in that
 * text.
 */
package com.valradex.mobile.network.domain.http.system

import com.valradex.mobile.network.domain.ServerResponse
import okhttp3.Response

class StatusResponse(
    val response: Response,
) : ServerResponse.Raw() {

    /**
     * OkHttp lets a body be read only once, and version() reads it through this call.
     */
    fun status(): String? =
        response.body?.string() ?: run {
            close()
            return@run null
        }

    /**
     * @return version in the format x.y.z, each part up to three digits
     */
    fun version(): String? {
        val status = status() ?: return null
        // The lookarounds reject longer digit runs: "v10.2.33" yields 10.2.33, but "1234.5.6"
        // yields nothing.
        val match = Regex("""(?<!\d)(\d{1,3}(?:\.\d{1,3}){2})(?!\d)""").find(status)
        return match?.groupValues?.get(1)
    }

    override fun close() {
        response.close()
    }
}
