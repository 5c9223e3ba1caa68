/*
 * Builds the full query URL for the monitoring server's filter endpoint, with the credentials and
 * filter settings all carried in the query string. buildRequest joins the trimmed base address
 * with the endpoint path, then appends login, password and the Params object serialized to JSON
 * and URL-encoded as one value.
 */
package com.valradex.mobile.network.domain.external

import com.valradex.mobile.network.domain.ExternalRequest
import java.net.URLEncoder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

private const val urlRequest = "/api/GetWithFilter"

class GetWithFilterRequest(
    private val monitoringUrl: String,
    credentials: ExternalRequest.Credentials,
    val params: Params,
) : ExternalRequest(monitoringUrl, credentials) {

    @Serializable
    data class Params(
        @SerialName("Cameras")
        var cameraIds: List<String>? = null,
        @SerialName("Servers")
        var serverIds: List<String>? = null,
        @SerialName("ProblemId")
        var eventTypeId: String? = null,
        @SerialName("Day")
        var day: Int? = null,
        @SerialName("Month")
        var month: Int? = null,
        @SerialName("Year")
        var year: Int? = null,
        @SerialName("Count")
        var count: Int? = null,
        @SerialName("LastIndex")
        var lastIndex: Int? = null,
        @SerialName("LanguageLocale")
        var languageLocale: String? = null,
    )

    override fun buildRequest(): String {
        val url = monitoringUrl.trim('/') + urlRequest
        val login = "?login=${encodeQueryValue(credentials.login)}"
        val password = "&pass=${encodeQueryValue(credentials.password)}"
        val paramsString = "&jsonData=${toQueryParams(params)}"
        return buildString {
            append(url)
            append(login)
            append(password)
            append(paramsString)
        }
    }

    override fun getHeaders(): Map<String, String> = mapOf("Content-Type" to "application/json")

    private fun toQueryParams(queryParams: Params): String {
        // The default Json instance skips properties left at their null defaults, so Params(count
        // = 20) encodes as {"Count":20}.
        val jsonString = Json.encodeToString(Params.serializer(), queryParams)
        return URLEncoder.encode(jsonString, Charsets.UTF_8.toString())
    }

    /**
     * A null value becomes the text "null", and URLEncoder turns spaces into '+'.
     */
    private fun encodeQueryValue(value: Any?): String =
        URLEncoder.encode(value.toString(), Charsets.UTF_8.toString())

}
