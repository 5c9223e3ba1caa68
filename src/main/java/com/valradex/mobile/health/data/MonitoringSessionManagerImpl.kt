/*
 * Holds the current monitoring session and publishes it to collectors on a shared flow. The
 * session is built from monitoring settings requested from the active server. A collector launched
 * at construction restarts the session each time a config update begins: it clears the session,
 * waits up to five seconds for an active server, then calls start. start builds under a mutex
 * taken with tryLock, so a call made while another start holds it returns at once without building
 * or emitting. stop only clears the stored session and emits nothing.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.health.domain.models.MonitoringSession
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.rest.MonitoringSettingsRequest
import com.valradex.mobile.network.domain.rest.MonitoringSettingsResponse

import java.security.MessageDigest

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
internal class MonitoringSessionManagerImpl @Inject constructor(
    private val serverManager: ServerManager,
    private val serverRequester: ServerRequester,
    private val logger: Logger,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
) : MonitoringSessionManager {

    private var currentSession: MonitoringSession? = null
    /**
     * With no replay, a collector that subscribes later misses earlier emissions, and the session
     * property serves the latest value instead.
     */
    private val _flow = MutableSharedFlow<MonitoringSession?>()
    override val flow: SharedFlow<MonitoringSession?> = _flow.asSharedFlow()

    override val session: MonitoringSession?
        get() = currentSession

    /**
     * The scope is never cancelled here, so the collector launched in init runs for the life of
     * this singleton.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()

    init {
        scope.launch {
            serverConfigUpdateManager.flowStartUpdating.collect {
                stop()
                // On a first connection the server becomes active only after its config is announced
                withTimeoutOrNull(5000L) { while (serverManager.activeServer() == null) delay(100L) }
                start()
            }
        }
    }

    override suspend fun start() {
        if (!mutex.tryLock()) {
            return
        }
        try {
            startInternal()
            // This emits even when startInternal left the session null, so collectors also learn
            // that no session is available.
            _flow.emit(currentSession)
            // Keeping the lock for one more second makes any start called in that second return
            // without effect.
            delay(1000L)
        } finally {
            mutex.unlock()
        }
    }

    /**
     * This is not guarded by the mutex, so it can clear a session while a start is in progress.
     */
    override fun stop() {
        currentSession = null
    }

    /**
     * Each early return and the catch leave currentSession null, because stop runs first and again
     * on any exception.
     */
    private suspend fun startInternal(): Unit = withContext(Dispatchers.IO) {
        try {
            stop()
            val server = serverManager.activeServer() ?: run {
                logger.deepLogInfo("fail start monitoring session, server is null")
                return@withContext
            }
            if (serverManager.activeServerConfig()?.isMonitoringEnabled != true) {
                logger.deepLogInfo("Monitoring is disabled by system config")
                return@withContext
            }
            // Up to two attempts; a failed request counts as no response
            val request = MonitoringSettingsRequest()
            var monitoringSettings: MonitoringSettingsResponse? = null
            for (attempt in 0 until 2) {
                monitoringSettings = runCatching {
                    // A response of another type fails this cast inside runCatching and is treated
                    // like no response.
                    serverRequester.send(request) as MonitoringSettingsResponse?
                }.getOrNull()
                if (monitoringSettings != null) {
                    break
                }
            }

            if (monitoringSettings == null) {
                logger.deepLogInfo("MonitoringSettingsResponse is null")
                return@withContext
            }
            if (monitoringSettings.monitoringEnabled != true) {
                logger.deepLogInfo("MonitoringSettingsResponse: monitoring is disabled")
                return@withContext
            }
            val url = monitoringSettings.monitoringUrl?.replace("localhost", server.address)
            val auth = monitoringSettings.password?.sha1Pass()
            val serverIds = monitoringSettings.serverIds
            // A session is created only when url, hashed password and server ids are all present.
            if (url == null || auth == null || serverIds == null) {
                logger.deepLogInfo("Monitoring settings is incorrect")
                return@withContext
            }
            currentSession = MonitoringSession(url, auth, serverIds)
            logger.logInfo("Monitoring session started")
        } catch (e: Exception) {
            stop()
            logger.logError(e, "cfa81032-1d8f-4e08-b07b-86a60e1c7544", "fail start monitoring session")
        }
    }

    /**
     * Hashes the string's UTF-8 bytes with SHA-1 and writes each byte as two lowercase hex digits,
     * giving 40 characters. %02x prints a negative byte as its unsigned value, so -1 becomes ff.
     */
    private fun String.sha1Pass(): String {
        val bytes = this.toByteArray()
        val md = MessageDigest.getInstance("SHA-1")
        val digest = md.digest(bytes)
        return digest.fold(StringBuilder(), { acc, byte -> acc.append("%02x".format(byte)) }).toString()
    }
}
