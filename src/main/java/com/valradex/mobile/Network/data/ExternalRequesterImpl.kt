/*
 * Sends an ExternalRequest over OkHttp and turns the reply into an ExternalResponse, returning
 * null on any failure. send gets a client with the given timeout from HttpClientBuilder, copies
 * the request's URL, headers and optional body into an OkHttp request, and executes it
 * synchronously on the calling thread. parseJsonResponse reads and closes the body, wraps it with
 * the request class name in JsonResponse, and decodes that wrapper's JSON as an ExternalResponse.
 */
package com.valradex.mobile.network.data

import com.valradex.mobile.core.common.network.HttpClientBuilder
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.network.domain.ExternalRequest
import com.valradex.mobile.network.domain.ExternalRequester
import com.valradex.mobile.network.domain.ExternalResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.Response

@Singleton
class ExternalRequesterImpl @Inject constructor(
    private val httpClientBuilder: HttpClientBuilder,
    private val logger: Logger,
) : ExternalRequester {

    /**
     * Unknown keys in the decoded JSON are skipped instead of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    override fun <T : ExternalResponse> send(
        request: ExternalRequest,
        timeoutSec: Long?,
    ): T? {
        return try {

            logger.deepLogInfo(info = "sending ${request::class.java.simpleName} request")

            val client = httpClientBuilder.getHttpClient(timeoutSec)

            val okRequest = Request.Builder().apply {
                url(request.buildRequest())
                request.getHeaders().entries.forEach {
                    addHeader(name = it.key, value = it.value)
                }
                // Without a body the builder keeps OkHttp's default GET; with one the method
                // becomes POST.
                request.requestBody?.let { post(it) }

            }.build()

            val response = client.newCall(okRequest).execute()

            val jsonResponse = parseJsonResponse(
                httpResponse = response,
                tag = request::class.java.name,
            )

            // The cast is unchecked because T is erased, so a decoded subtype other than T is not
            // caught inside this try.
            jsonResponse as T

        } catch (e: Exception) {

            logger.logError(
                e,
                "11db38f9-493a-4d59-8418-3ae1e79aa8c6",
                "fail send ${request::class.java.simpleName} request",
            )

            null
        }
    }

    private fun parseJsonResponse(
        httpResponse: Response,
        tag: String,
    ): ExternalResponse {

        val bodyString = httpResponse.body?.string()

        // Closing right after reading releases the connection before decoding, which can still
        // throw.
        httpResponse.close()

        // A missing body throws here, so send logs the failure and returns null.
        bodyString ?: throw Exception("response body is null")

        // the body is wrapped together with the request class name before decoding
        val response = JsonResponse(tag = tag, jsonBody = bodyString)

        return json.decodeFromString<ExternalResponse>(response.toString())
    }

    @Serializable
    private data class JsonResponse(
        val tag: String,
        val jsonBody: String,
    ) {
        override fun toString(): String {
            // Encodes with the default Json: tag a.B and body {} give
            // {"tag":"a.B","jsonBody":"{}"}, with the body kept as an escaped string.
            return Json.encodeToString(serializer(), this)
        }
    }
}
