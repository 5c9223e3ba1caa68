/*
 * Polls the active server in the background and applies config changes through
 * ConnectionServerManager. Each start call launches its own endless loop on a new IO scope. Each
 * pass rereads the cache preference. It then compares revision ids for servers at or above the
 * revision-capable version, and otherwise downloads and compares the whole config. Errors are
 * logged, and errors meaning lost access abort the session. The loop ends only when no active
 * server or config remains.
 */
package com.valradex.mobile.Network

import android.content.Context
import androidx.preference.PreferenceManager
import com.valradex.mobile.BuildConfig
import com.valradex.mobile.Helpers.ConfigParser
import com.valradex.mobile.Servers.ResponseException
import com.valradex.mobile.Servers.ServerError
import com.valradex.mobile.core.common.ext.getBytes
import com.valradex.mobile.core.common.ext.getString
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.VersionUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Three minutes between checks.
 */
private const val CHECK_TIMEOUT_MS = 180_000L

@Singleton
class HttpConfigTracker @Inject constructor (
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val serverNetworkUtils: ServerNetworkUtils
){

    /**
     * The launched job is not returned. The loop stops itself once activeServer() or
     * activeServerConfig() returns null.
     */
    fun start(connectionServerManager: ConnectionServerManager) {
        CoroutineScope(Dispatchers.IO).launch {

            while (true) {
                this.ensureActive()

                val sp = PreferenceManager.getDefaultSharedPreferences(context)
                if (sp.getBoolean("pref_cache_system_config_key", true)) {
                    try {
                        // return@launch ends the loop for good, but the finally still waits out
                        // its delay first. After a disconnect the coroutine therefore lingers up
                        // to three minutes.
                        val server = connectionServerManager.activeServer() ?: return@launch
                        val serverConfig = connectionServerManager.activeServerConfig() ?: return@launch

                        if (VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, minVersionSupportsWebSocketChangeEventAndRevId)) {
                            try {
                                val serverRevId = connectionServerManager.getServerConfigRevId(server)

                                // Any difference triggers a full update. The success message shows
                                // only when a revision was already stored, so the first revision
                                // after connecting, for example "" to a new id, is applied
                                // quietly.
                                if (serverRevId != serverConfig.configRevId) {
                                    val isServerConfigChanged = serverConfig.configRevId.isNotEmpty()
                                    connectionServerManager.updateServerConfig(serverRevId, server, isServerConfigChanged)
                                }

                            } catch (e: ResponseException) {
                                // произошла ошибка запроса
                                logger.logError(e, "f5ccf48c-84a8-42ba-b0e4-a74e02093711",
                                    "error happend while requesting revId in http config tracker; serverError = ${e.serverError}"
                                )
                                connectionServerManager.abortSessionIfNeed(e.serverError)

                            }
                        } else {
                            // отсылка на http
                            val configExResponse = async {
                                serverNetworkUtils.getConfigExResponse(server)
                            }.await()

                            // A null response skips the rest of this pass without logging.
                            configExResponse?.let { response ->
                                if (!response.isSuccessful) {
                                    val messageData = response.getBytes()

                                    val messageServer = String(messageData)
                                    val serverError = ServerError.parseFromServerMessage(messageServer)

                                    logger.logError("error happend while requesting configex in http config tracker; serverError = $serverError")
                                    connectionServerManager.abortSessionIfNeed(serverError)

                                }
                                else {
                                    val result = response.getString()
                                    val newServerConfig = ConfigParser.parseServerConfig(result)

                                    // Only a config that differs from the active one by equals is
                                    // pushed, and it always shows the success message.
                                    if (newServerConfig != serverConfig) {
                                        connectionServerManager.updateServerConfig(
                                            newServerConfig,
                                            showSuccessMessage = true,
                                        )
                                    }
                                }
                            }

                        }

                    } catch (e: Exception) {
                        logger.logError(e,
                            "c44de552-91c5-49cd-965c-d09d64b353d6",
                            "fail check and update server config by http")
                    } finally {
                        // пауза между проверками; в автотестах можно включить быструю синхронизацию
                        if (!BuildConfig.AUTOTEST) {
                            delay(CHECK_TIMEOUT_MS)
                        } else {
                            if (sp.getBoolean("pref_fast_http_sync", false)) {
                                delay(200)
                            } else {
                                delay(CHECK_TIMEOUT_MS)
                            }
                        }
                    }
                } else {
                    // With caching off, the loop idles and rereads the preference every three
                    // minutes.
                    delay(CHECK_TIMEOUT_MS)
                }

            }
        }

    }

}
