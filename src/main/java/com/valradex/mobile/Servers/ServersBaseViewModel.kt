/*
 * Loads a server for editing from a QR JSON payload, an existing id or a default, then connects to
 * it on a background coroutine. Progress is published through connectState and the outcome through
 * connectEvent. The server list is taken from the repository and then kept current by a collector
 * on its flow. tryConnect reloads and saves the config when a reload is needed or edits are
 * pending, possibly storing the server under a new id. Otherwise it only sets the active server,
 * and after a successful socket connection it sets push notifications and starts monitoring.
 * initServer must run first, because tryConnect does nothing while server holds no value.
 */
package com.valradex.mobile.Servers

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valradex.mobile.core.common.R
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.PushNotifications.PushNotificationService
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.health.domain.MonitoringSessionManager
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.http.system.StatusRequest
import com.valradex.mobile.network.domain.http.system.StatusResponse
import com.vdurmont.semver4j.Semver

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

open class ServersBaseViewModel(
    protected val sharedPrefRepository: SharedPrefRepository,
    protected val localizationService: LocalizationService,
    protected val rebranding: IRebranding,
    protected val connectionServerManager: ConnectionServerManager,
    private val logger: Logger,
    private val serversRepository: ServersRepository,
    private val accountManager: AccountManager,
    private val pushNotificationService: PushNotificationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val monitoringSessionManager: MonitoringSessionManager,
    private val serverRequester: ServerRequester
) : ViewModel() {

    /**
     * Snapshot of saved servers; the flow collector replaces it wholesale rather than mutating it.
     */
    private var _servers: List<Server>
    private var _connectState: MutableStateFlow<ConnectState>
    private var _connectEvent: MutableSharedFlow<ConnectEvent>

    /**
     * True for a QR import or a brand-new server; in tryConnect it forces the config reload,
     * analytics and save path even when the cached config is current.
     */
    protected var _areNewChangedDetected: Boolean
    /**
     * Kept so cancelConnect can cancel the running connection attempt.
     */
    private var connectionJob: Job?
    private var isCreatingNewServer: Boolean
    /**
     * ignoreUnknownKeys lets a QR payload with extra fields still decode into Server.
     */
    private var json: Json
    private val _server = MutableLiveData<Server>()

    val servers: List<Server> get() = _servers
    val connectState: StateFlow<ConnectState> get() = _connectState
    val connectEvent: SharedFlow<ConnectEvent> get() = _connectEvent
    val server: LiveData<Server> get() = _server
    val areNewChangedDetected: Boolean  get() = _areNewChangedDetected


    init {
        _areNewChangedDetected = false
        connectionJob = null
        isCreatingNewServer = false
        json = Json { ignoreUnknownKeys = true }

        // The collector keeps _servers in step with later repository changes, such as the save
        // done by tryConnect.
        viewModelScope.launch {
            serversRepository.flow.collect() {
                _servers = it.toMutableList()
            }
        }
        // Direct assignment gives _servers a value before the flow emits.
        _servers = serversRepository.servers
        _connectState = MutableStateFlow<ConnectState>(ConnectState.None)
        // One buffered slot lets emit return without waiting for a slow collector; with no
        // collector and no replay the event is dropped.
        _connectEvent = MutableSharedFlow<ConnectEvent>(extraBufferCapacity = 1)
    }

    /**
     * JSON_SERVER takes precedence over SERVER_UNIQUE_ID; an unknown id or a null bundle falls
     * through to the default server below.
     */
    fun initServer(arguments: Bundle?) {
        arguments?.let {
            if (it.containsKey("JSON_SERVER")) {
                _areNewChangedDetected = true
                _server.value = json.decodeFromString<Server>(it.getString("JSON_SERVER")!!)
                // A fresh id keeps the imported server from matching, and so replacing, an
                // existing entry.
                _server.value!!.uniqueId = UUID.randomUUID().toString()
                googleAnalyticsReporter.reportEvent("server_edited", mapOf("source" to "qr"))
            } else if (it.containsKey("SERVER_UNIQUE_ID")) {
                val uid = it.getString("SERVER_UNIQUE_ID").toString()
                val serv = _servers.find { server ->  server.uniqueId == uid  }
                if (serv != null) {
                    _areNewChangedDetected = false
                    // A copy is edited so the list entry stays unchanged until saveServer stores
                    // the result.
                    _server.value = serv.copy()
                }
            }
        }
        // Skipped if an earlier call already set a value, so a second call cannot overwrite the
        // server with a default.
        if (!_server.isInitialized) {
            _areNewChangedDetected = true
            isCreatingNewServer = true
            _server.value = getDefaultServer()
        }
    }

    open fun tryConnect() {
        // Ignores taps while an attempt is running, so only one connection job exists at a time.
        if (connectState.value == ConnectState.Connection)
            return

        server.value?.let { server ->
            _connectState.value = ConnectState.Connection
            connectionJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Clears this server's password-requested flag before every attempt.
                    sharedPrefRepository.saveValue("pref_server_pass_requested_" + server.uniqueId, false)

                    val adValue = if (server.isActiveDirectory) "ad" else "mc"
                    googleAnalyticsReporter.reportEvent("servers_connect_by_user", mapOf("type" to adValue))
                    val safetyValue = if (server.useSecureConnection) "secure" else "normal"
                    googleAnalyticsReporter.reportEvent("servers_connect_safety", mapOf("type" to safetyValue))

                    var configRevId = connectionServerManager.getServerConfigRevId(server)
                    if (needLoadConfigAsync(server, configRevId) || areNewChangedDetected) {
                        // This runs before the old entry is removed, the id changes and saveServer,
                        // so `servers` still holds the previous auto-connect server to compare against.
                        if (areNewChangedDetected)
                            reportAutoConnectionServerChanged(server)
                        // Changing address or user retires the old entry; the random revision id
                        // then cannot match any cached config, so the config is stored fresh under
                        // the new id.
                        if (isImportantSettingsChanged(server)) {
                            updateServerAndDeleteOld(server)
                            configRevId = UUID.randomUUID().toString()
                        }
                        connectionServerManager.updateServerConfig(configRevId, server, false)

                        if (areNewChangedDetected) {
                            if (isCreatingNewServer)
                                googleAnalyticsReporter.reportEvent("server_created")
                            else
                                googleAnalyticsReporter.reportEvent("server_edited", mapOf("source" to "manual"))
                        }
                        saveServer(server)
                    }
                    else {
                        // Cached config is current and nothing was edited, so the server is only
                        // made active.
                        connectionServerManager.setServer(server)
                        if (accountManager.isUserAccountActive())
                            accountManager.notifyNewChangedDetected()
                    }

                    val config = connectionServerManager.activeServerConfig()
                    config?.let {
                        // Reduces the version to major.minor, e.g. "2.5.1" becomes "2.5".
                        val version = Semver(it.serverVersion).let { version -> "${version.major}.${version.minor}" }
                        googleAnalyticsReporter.reportEvent("server_version", mapOf("server_version" to version))
                    }

                    val result = connectionServerManager.establishServerConnection()

                    // A false result is thrown as a plain Exception, so it reaches the second
                    // catch and is reported as ServerError.Unknown.
                    if (!result)
                        throw Exception("web-socket timeout connection error")

                    // A null setting counts as enabled, the same default saveServer writes.
                    if (server.arePushNotificationsEnabled != false) {
                        pushNotificationService.subscribeToServerNotifications(server)
                    } else {
                        pushNotificationService.unsubscribeFromServerNotifications(server)
                    }

                    monitoringSessionManager.start()

                    // State and event updates are made on the main thread.
                    withContext(Dispatchers.Main) {
                        _connectState.value = ConnectState.None
                        _connectEvent.emit(ConnectEvent.Success)
                    }
                } catch (e: ResponseException) {
                    // ResponseException carries the server's own error, which is passed on instead
                    // of Unknown.
                    logger.logError(e, "35f031fd-4c22-4d53-9b87-b47379bec92c", "fail connect to server")
                    withContext(Dispatchers.Main) {
                        _connectState.value = ConnectState.None
                        _connectEvent.emit(ConnectEvent.Fail(e.serverError))
                    }
                } catch (e: Exception) {
                    logger.logError(e, "3ff64a55-b58e-4e24-83d6-371303f059ca", "fail connect to server")
                    withContext(Dispatchers.Main) {
                        _connectState.value = ConnectState.None
                        _connectEvent.emit(ConnectEvent.Fail(ServerError.Unknown))
                    }
                }
            }
        }
    }

    /**
     * Compares against the saved auto-connect server, e.g. none saved and newServer flagged gives
     * "set", and the same id saved but newServer unflagged gives "unset"; any other mix gives
     * "unknown".
     */
    fun reportAutoConnectionServerChanged(newServer: Server) {
        val oldServer = servers.find { it.isAutoConnectionServer }
        val selectResult = when {
            oldServer == null && newServer.isAutoConnectionServer -> "set"
            oldServer != null && oldServer.uniqueId != newServer.uniqueId && newServer.isAutoConnectionServer -> "changed"
            oldServer != null && oldServer.uniqueId == newServer.uniqueId && !newServer.isAutoConnectionServer -> "unset"
            else -> "unknown"
        }
        googleAnalyticsReporter.reportEvent("servers_auto_connect", mapOf("select_result" to selectResult))
    }

    /**
     * Resets state at once without waiting for the cancelled job to finish.
     */
    fun cancelConnect() {
        connectionJob?.cancel()
        _connectState.value = ConnectState.None
    }

    /**
     * Получить данные для сервера по умолчанию.
     */
    private fun getDefaultServer(): Server {
        // The name numbers past the saved count, e.g. three saved servers give the localized
        // new-server name followed by 4; the default is also the auto-connect server.
        return Server(
            address = "192.168.0.0",
            port = 8080,
            user = "root",
            password = "",
            isActiveDirectory = false,
            useSecureConnection = false,
            uniqueId = UUID.randomUUID().toString(),
            name = "${localizationService.getLocalizedString(R.string.new_server_name)} ${serversRepository.servers.size + 1}",
            isAutoConnectionServer = true
        )
    }

    /**
     * Returns true when config must be reloaded: caching off, no cached config, a revision
     * mismatch or a changed server version.
     */
    private suspend fun needLoadConfigAsync(server: Server, configRevId: String): Boolean {
        return withContext(Dispatchers.IO) {
            // without config caching the config is always reloaded
            if (!sharedPrefRepository.getValue("pref_cache_system_config_key", true))
                return@withContext true

            val config = serversRepository.tryGetServerConfig(server.uniqueId)
            if (config == null) return@withContext true

            if (configRevId.isNotEmpty()) {
                if (configRevId != config.configRevId)
                    return@withContext true

                // A missing status response or version keeps the cached config rather than forcing
                // a reload.
                val response = serverRequester.send(StatusRequest(), server) as StatusResponse? ?: return@withContext false
                val serverVersion = response.version() ?: return@withContext false

                return@withContext (serverVersion != config.serverVersion)
            } else {
                // With no revision id, a reload is needed unless the cached config is at least
                // version 2.5.0 and has profiles enabled.
                return@withContext !(VersionUtils.isServerVersionBiggerOrEquals(
                    config.serverVersion,
                    "2.5.0"
                ) && config.isProfilesEnabled)
            }
        }
    }

    /**
     * Fills in push notifications as enabled when unset, then stores the server through the
     * repository.
     */
    protected fun saveServer(server: Server) {
        if (server.arePushNotificationsEnabled == null)
            server.arePushNotificationsEnabled = true

        serversRepository.saveServer(server, true)
    }

    /**
     * Only address and user count; a server not yet saved is never treated as changed.
     */
    protected fun isImportantSettingsChanged(newServer: Server): Boolean {
        val oldServer = serversRepository.servers.find { it.uniqueId == newServer.uniqueId }

        return oldServer != null &&
                (oldServer.address != newServer.address || oldServer.user != newServer.user)
    }

    /**
     * Removes the stored entry and gives the server a new id, so the following save adds it as a
     * new entry.
     */
    protected fun updateServerAndDeleteOld(server: Server) {
        val oldServer = serversRepository.servers.find { it.uniqueId == server.uniqueId }
        if (oldServer != null)
            serversRepository.removeServer(oldServer.uniqueId)

        server.uniqueId = UUID.randomUUID().toString()
    }
}
