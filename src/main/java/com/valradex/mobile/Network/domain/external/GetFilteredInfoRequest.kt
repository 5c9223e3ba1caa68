/*
 * Builds a GetFilteredInfo call to a monitoring server. The login and password go into the URL as
 * encoded query parameters, and the headers mark the body as JSON.
 */
package com.valradex.mobile.network.domain.external

import com.valradex.mobile.network.domain.ExternalRequest
import okhttp3.RequestBody
import java.net.URLEncoder

private const val urlRequest = "/api/GetFilteredInfo"

class GetFilteredInfoRequest(
    private val monitoringUrl: String,
    credentials: ExternalRequest.Credentials,
    body: RequestBody
) : ExternalRequest(monitoringUrl, credentials, body) {

    override fun buildRequest(): String {
        val trimmedUrl = monitoringUrl.trim('/')
        return "$trimmedUrl$urlRequest" +
                "?login=${encodeQueryValue(credentials.login)}&pass=${encodeQueryValue(credentials.password)}"
    }

    /**
     * Uses form encoding, so a space becomes '+' and '&' becomes %26, which stops a credential
     * from breaking up the query.
     */
    private fun encodeQueryValue(value: String): String = URLEncoder.encode(value, "UTF-8")

    override fun getHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        headers["Content-Type"] = "application/json"

        return headers
    }
}
