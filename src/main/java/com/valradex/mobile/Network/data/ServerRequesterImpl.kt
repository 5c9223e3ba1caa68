/*
 * Sends a ServerRequest to a server and turns the HTTP reply into a ServerResponse. send picks the
 * target server, has HttpClientBuilder build a client, executes it, and then picks a parser based
 * on the request's responseType. The JSON path wraps the body together with the request's class
 * name as a tag, then decodes that wrapper as a ServerResponse. The Raw path hands the tag and the
 * Response to ServerRawResponseHandler. Any exception thrown along the way is logged and turned
 * into a null result.
 */
package com.valradex.mobile.network.data

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.ClientType
import com.valradex.mobile.core.common.network.HttpClientBuilder
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.network.domain.ServerRawResponseHandler
import com.valradex.mobile.network.domain.ServerRequest
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.ServerResponse
import com.valradex.mobile.network.domain.http.ResponseType
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import okhttp3.Response

@Singleton
class ServerRequesterImpl @Inject constructor(
    private val serverManager: ServerManager,
    private val httpClientBuilder: HttpClientBuilder,
    private val logger: Logger
) : ServerRequester {

    private val json = Json { ignoreUnknownKeys = true }

    override fun <T : ServerResponse> send(
        request: ServerRequest,
        server: Server?,
        timeoutSec: Long?,
        requestBody: RequestBody?,
        clientType: ClientType
    ): T? {
        return try {
            logger.deepLogInfo("sending ${request::class.java.simpleName} request")
            // A server passed in explicitly is used before the active one; if both are null, the
            // thrown exception is caught below and send returns null.
            val targetServer = server ?: serverManager.activeServer() ?: throw Exception("server is null")
            val activeClient = httpClientBuilder.buildHttpClient(
                targetServer,
                request.buildRequest(),
                timeoutSec,
                requestBody,
                clientType
            )
            val response = activeClient.execute()
            // The fully qualified class name, not the simple name used in log messages, becomes
            // the tag that travels with the response.
            val tag = request::class.java.name
            val result: ServerResponse? = when (request.responseType) {
                ResponseType.Xml -> parseXmlResponse(response)
                ResponseType.Json -> parseJsonResponse(response, tag)
                ResponseType.Raw -> handleRawResponse(response, tag)
            }
            // This cast is unchecked because of erasure, so a mismatch between T and the parsed
            // type only fails where the caller uses the result.
            result as T?
        } catch (e: Exception) {
            logger.logError(
                e,
                "9b8d8216-8316-437a-9c71-1829810a9e86",
                "fail send ${request::class.java.simpleName} request"
            )
            null
        }
    }

    @Serializable
    private data class ServerJsonResponse(
        val tag: String,
        val jsonBody: String
    ) {
        /**
         * Produces the JSON text of tag and jsonBody, with the body embedded as an escaped string
         * field, and parseJsonResponse decodes that text back.
         */
        override fun toString() = Json.encodeToString(serializer(), this)
    }

    private fun parseJsonResponse(response: Response, tag: String): ServerResponse {
        // The body is read in full before the response is closed, because it cannot be read
        // afterwards.
        val bodyString = response.body?.string()
        response.close()
        val responseBody = bodyString ?: throw Exception("response body is null")
        val jsonResponse = ServerJsonResponse(tag, responseBody)
        // The lenient json instance ignores unknown keys while decoding the wrapper into
        // ServerResponse.
        return json.decodeFromString<ServerResponse>(jsonResponse.toString())
    }

    private fun parseXmlResponse(response: Response): ServerResponse? {
        response.close()
        return null
    }

    private fun handleRawResponse(response: Response, tag: String): ServerResponse =
        ServerRawResponseHandler.handleResponse(tag, response)

    // Detects gzip, zlib or base64 encoded payloads and decodes them to text
    private fun decodeToJson(input: String): String {
        // ISO-8859-1 maps each char in the range 0..255 to exactly one byte, so binary data
        // carried in a String keeps its original bytes for the header checks.
        val bytes = input.toByteArray(Charsets.ISO_8859_1)
        // A gzip stream starts with the bytes 0x1f 0x8b, and the checks require more than two
        // bytes.
        if (bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte())
            return decompressGzip(bytes)
        // A zlib header is 0x78 followed by 0x9c or 0xda.
        if (bytes.size > 2 && bytes[0] == 0x78.toByte() &&
            (bytes[1] == 0x9c.toByte() || bytes[1] == 0xda.toByte())
        ) return decompressZlib(bytes)
        if (isBase64(input.trim())) {
            val decodedBytes = Base64.getDecoder().decode(input.trim())
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            // Decoded text starting with { or [ is returned as is, and a gzip payload is
            // decompressed; anything else falls through to the original input.
            if (decodedString.trim().startsWith("{") || decodedString.trim().startsWith("["))
                return decodedString
            if (decodedBytes.size > 2 && decodedBytes[0] == 0x1f.toByte() && decodedBytes[1] == 0x8b.toByte())
                return decompressGzip(decodedBytes)
        }
        return input
    }

    private fun decompressGzip(data: ByteArray): String =
        ByteArrayInputStream(data).use { bis ->
            GZIPInputStream(bis).use { InputStreamReader(it, Charsets.UTF_8).use { reader -> reader.readText() } }
        }

    private fun decompressZlib(data: ByteArray): String =
        ByteArrayInputStream(data).use { bis ->
            InflaterInputStream(bis).use { InputStreamReader(it, Charsets.UTF_8).use { reader -> reader.readText() } }
        }

    private fun isBase64(str: String): Boolean {
        val base64Pattern = "^[A-Za-z0-9+/=\\r\\n]+$".toRegex()
        // For example, "QUJD" passes with four characters, while "QUJ" fails the length check.
        return str.length % 4 == 0 && base64Pattern.matches(str)
    }
}
