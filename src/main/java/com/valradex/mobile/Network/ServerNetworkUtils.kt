package com.valradex.mobile.Network

import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.core.common.ext.getString
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.dto.WebSocketSupport
import com.valradex.mobile.core.common.services.Logger
import javax.inject.Inject
import kotlinx.serialization.json.Json
import okhttp3.Response

/**
 * Requests of the connection sequence: config revision, full config and the WebSocket support
 * check. A request that fails before any answer is logged and gives null.
 */
class ServerNetworkUtils @Inject constructor(
    private val logger: Logger
) {
    private val json = Json { ignoreUnknownKeys = true }

    fun getRevIdResponse(server: Server): Response? =
        execute(server, "/webapi/config/revision", "ba3f9d2e-6c1b-4f0a-9e57-2d8c4b1a7e60")

    fun getConfigExResponse(server: Server): Response? =
        execute(server, "/configex?responsetype=json", "5e0c7a41-93d2-4b8f-a6e1-7f2b9c3d0a58")

    /**
     * Any failed or unreadable answer counts as no WebSocket support, so the HTTP channel is used.
     */
    fun isWebSocketSupportActive(server: Server): Boolean {
        val response = execute(server, "/webapi/ws/support", "0d6e2b9f-4a7c-4e13-8b5d-c1f8a2e9b734") ?: return false
        try {
            if (!response.isSuccessful) return false

            return json.decodeFromString<WebSocketSupport>(response.getString()).IsWebSocketSupported
        } catch (e: Exception) {
            logger.logError(e, "7c4a1e5d-2f8b-4d90-b3a6-e9d05c7f1b28", "fail read web-socket support")
            return false
        } finally {
            response.close()
        }
    }

    private fun execute(server: Server, request: String, typeId: String): Response? {
        return try {
            HttpRequestsUtils.buildHttpClient(server, request).execute()
        } catch (e: Exception) {
            logger.logError(e, typeId, "fail request $request")
            null
        }
    }
}
