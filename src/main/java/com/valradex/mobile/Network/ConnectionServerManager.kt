/*
 * Keeps the current server and its config, picks WebSocket or HTTP as the transport, applies
 * server config revisions and hands out frame sources for live and archive video. setServer must
 * run first, because establishServerConnection returns false without a current server. After that
 * it either opens the socket through createWs and connectWs, or starts the HTTP path with its
 * config tracker. Config updates from the socket listener and from HttpConfigTracker come back
 * through updateServerConfig, which saves the config and notifies the subscribers. A server held
 * by PushNotificationActivity.instance takes precedence over currentServer in every lookup.
 */
package com.valradex.mobile.Network

import android.content.Context
import android.graphics.Bitmap
import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import com.valradex.mobile.Helpers.ConfigParser
import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.Helpers.HttpXmlParser
import com.valradex.mobile.PushNotificationActivity
import com.valradex.mobile.Servers.ResponseException
import com.valradex.mobile.Servers.ServerError
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.ext.getBytes
import com.valradex.mobile.core.common.ext.getString
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.network.dto.ConfigRevision
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.services.CurrentSessionUpdateManager
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.NetworkStateUpdateManager
import com.valradex.mobile.core.common.services.ServerConfigNotifyEvent
import com.valradex.mobile.core.common.services.ServerConfigUpdateEvent
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.core.common.utils.previewHeight
import com.valradex.mobile.core.common.utils.previewWidth
import com.valradex.mobile.network.domain.OneFrameLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.http.HttpStatusCode
import java.io.InputStreamReader
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Request

/**
 * Seconds to wait for the listener's onOpen to release the semaphore. This applies to the first
 * connect and to each reconnect attempt.
 */
const val maxWaitWebsocketOpeningTimeoutSec = 10L
const val minVersionSupportsViewGrids = "2.5.0"
/**
 * Servers below this version only get the HTTP transport. The check goes through
 * VersionUtils.isServerVersionBiggerOrEquals.
 */
const val minVersionSupportsWebSocket = "3.4.67"
/**
 * At or above this version, config changes are picked up through the socket's change event (see
 * processEvent in the listener), and HttpConfigTracker compares revision ids instead of whole
 * configs. Below it, the polling tracker runs even on a WebSocket connection.
 */
const val minVersionSupportsWebSocketChangeEventAndRevId = "4.0.0"

/**
 * A singleton, so every caller shares one current server, one socket listener and one client id.
 */
@Singleton
class ConnectionServerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configTracker: HttpConfigTracker,
    private val logger: Logger,
    private val accountManager: AccountManager,
    private val serversRepository: ServersRepository,
    private val dateTimeFormatHelper: DateTimeFormatHelper,
    private val webSocketFactory: CustomWebSocketListenerFactory,
    private val serverNetworkUtils: ServerNetworkUtils,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val currentSessionUpdateManager: CurrentSessionUpdateManager,
    private val networkStateUpdateManager: NetworkStateUpdateManager,
    // A Provider: the loader's requester reaches back to this manager as its ServerManager.
    private val oneFrameLoader: Provider<OneFrameLoader>,
) : ServerManager {
    companion object {
        /**
         * The display size the socket listener always requests for archive playback, whatever
         * width and height the archive params carry.
         */
        const val FULLSCREEN_REQUESTED_WIDTH = 1920
        const val FULLSCREEN_REQUESTED_HEIGHT = 1080
        /**
         * Filled in init from preferences or newly generated there. The socket listener sends it
         * in every Authorize command.
         */
        var clientId = ""
    }

    /**
     * currentServer and currentServerConfig are set together by setServer and cleared together by
     * disconnect. Each successful updateServerConfig replaces the config.
     */
    private var currentServerConfig: ServerConfig? = null
    private var currentServer: Server? = null

    private var connectionStateMonitor: ConnectionStateMonitor? = null

    /**
     * Assigned only in createWs, so reading ws before the first socket attempt throws. This is why
     * disconnect checks isInitialized.
     */
    private lateinit var wsListener: CustomWebSocketListener
    val ws: CustomWebSocketListener
        get() = wsListener

    /**
     * Set to true only after the socket opened within the timeout. getRawFramesManager and
     * stopVideoReceiving read it to choose the socket over HTTP.
     */
    private var isWebSocketOpened = false
    private var currentServerSupportWebSockets = false
    var connectionProtocol: ConnectionProtocol = ConnectionProtocol.Undefined

    /**
     * Shared by the reconnect handler and by the fire-and-forget notifications to the session and
     * network update managers.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Reuses the stored client id. When the stored value is empty, it creates a random UUID and
     * persists it, so later starts send the same id.
     */
    init {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        clientId = preferences.getString("pref_client_id", "")!!

        if (clientId == "") {
            clientId = UUID.randomUUID().toString()
            val editor = preferences.edit()
            editor.putString("pref_client_id", clientId)
            editor.apply()
        }
    }

    /**
     * The push activity's server wins when it is set. Without it, the current server is returned,
     * or null when neither exists.
     */
    override fun activeServer(): Server? {
        val activity = PushNotificationActivity.instance
        if (activity?.server != null) return activity.server

        return currentServer ?: return null
    }

    /**
     * Same precedence as activeServer: the push activity's config first, then the current config,
     * else null.
     */
    override fun activeServerConfig(): ServerConfig? {
        val activity = PushNotificationActivity.instance
        if (activity?.serverConfig != null) return activity.serverConfig

        return currentServerConfig ?: return null
    }

    /**
     * Returns false only when no server is set or the socket did not open in time. Both HTTP paths
     * return true. The WebSocket path needs two things: a server version at or above
     * minVersionSupportsWebSocket, and a positive live probe from ServerNetworkUtils.
     */
    suspend fun establishServerConnection(): Boolean {
        val server = currentServer ?: return false

        logger.logInfo("establishServerConnection ${server.name}  ${server.getLoggerInfo()}")

        // The first argument is the show-success-message flag, as in updateConfigInternal.
        // Subscribers get the cached config at once, with no message, before any transport is
        // ready.
        currentServerConfig?.let {
            // оповещаем подписчиков о текущем конфиге сервера
            serverConfigUpdateManager.onServerConfigUpdated(ServerConfigNotifyEvent(false, it, server))
        }

        // The user preference forces HTTP whatever the server version.
        if (useOnlyHttp) {
            isWebSocketOpened = false
            initHttpConnection()

            return true
        }

        // ws-соединение возможно только для серверов версии 3.4.67 и выше,
        // все предыдущие сервера используют http-соединение
        val serverVersion = currentServerConfig?.serverVersion ?: ""
        // The version check runs first. The network probe only runs when the version already
        // allows sockets.
        currentServerSupportWebSockets = VersionUtils.isServerVersionBiggerOrEquals(serverVersion, minVersionSupportsWebSocket)
        if (currentServerSupportWebSockets) {
            currentServerSupportWebSockets = serverNetworkUtils.isWebSocketSupportActive(server)
        }

        if (!currentServerSupportWebSockets) {
            isWebSocketOpened = false
            initHttpConnection()
            return true
        }

        // From here the WebSocket path is committed. The protocol and the analytics event are
        // recorded before the socket has actually opened.
        googleAnalyticsReporter.startWsBytesInfoTask()
        connectionProtocol = ConnectionProtocol.WS
        googleAnalyticsReporter.reportEvent(
            "servers_connect_by_protocol",
            mapOf("protocol" to "ws")
        )

        // The semaphore starts with zero permits. The new listener's onOpen releases one, so
        // tryAcquire blocks this thread until the socket opens or 10 s pass. The release that
        // follows leaves a permit in either outcome. The reconnect handler built in createWs waits
        // for that permit before it starts.
        val semaphore = Semaphore(0)
        // createWs must come before connectWs, because connectWs passes the current ws as the
        // OkHttp listener.
        createWs(false, semaphore)
        connectWs()

        val isConnected = semaphore.tryAcquire(maxWaitWebsocketOpeningTimeoutSec, TimeUnit.SECONDS)
        semaphore.release()
        if (!isConnected) return false

        // для серверов ниже версии 4.0.0 запускаем трекер конфигурации
        if (!VersionUtils.isServerVersionBiggerOrEquals(serverVersion, minVersionSupportsWebSocketChangeEventAndRevId)) {
            // Newer servers report config changes over the socket, so they do not need the polling
            // tracker.
            startCachingTrackerIfEnabled()
        }

        logger.logInfo("start web-socket connection")

        // Set only after success, so frame requests keep getting HTTP listeners while the socket
        // is still opening.
        isWebSocketOpened = true

        return true
    }

    /**
     * Fetches the XML list of archive fragments for a channel between two times. The call is
     * synchronous (Call.execute) and runs on the caller's thread. A missing server, an empty body
     * or any exception yields an empty list instead of an error.
     */
    override fun requestArchiveFragments(
        channelId: String, fromTime: LocalDateTime, toTime: LocalDateTime
    ): List<ArchiveFragment?> {
        try {
            // Both ends of the range are formatted with the same helper used for every HTTP
            // request in this package.
            val request = "/archivefragments?channelid=$channelId&" +
                    "fromtime=${dateTimeFormatHelper.getFormattedDateTimeForRequests(fromTime)}" +
                    "&totime=${dateTimeFormatHelper.getFormattedDateTimeForRequests(toTime)}"

            val activity: PushNotificationActivity? = PushNotificationActivity.instance
            val server = activity?.server ?: currentServer
            ?: return ArrayList()

            val response = HttpRequestsUtils.buildHttpClient(server, request).execute()

            val body = response.body
            if (body == null) {
                response.close()
                return ArrayList()
            }

            val inputStream = body.byteStream()
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)

            // The finally closes the response even when parsing throws. The outer catch then turns
            // that failure into an empty list.
            val archiveFragments = try {
                HttpXmlParser.parseArchiveFragments(reader)
            } finally {
                response.close()
            }

            response.close()
            body.close()

            return archiveFragments
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * Asks for JSON fragments in a ten-second window centred on searchTime, for example 12:00:00
     * gives 11:59:55 to 12:00:05. Returns true when at least one fragment comes back. A missing
     * server or any failure returns false.
     */
    override fun hasArchiveFragments(cameraId: String, searchTime: LocalDateTime): Boolean {
        try {
            // строим диапазон поиска -+5 секунд от искомого времени
            val fromDateTime = dateTimeFormatHelper.getFormattedDateTimeForRequests(
                searchTime.minusSeconds(5)
            )
            val toDateTime = dateTimeFormatHelper.getFormattedDateTimeForRequests(
                searchTime.plusSeconds(5)
            )

            val request = "/archivefragments?channelid=${cameraId}&" +
                    "fromtime=${fromDateTime}&totime=${toDateTime}&responsetype=json"

            val activity: PushNotificationActivity? = PushNotificationActivity.instance
            val server = activity?.server ?: currentServer ?: return false

            val response = HttpRequestsUtils.buildHttpClient(server, request).execute()

            // Decoded with the default Json settings, so the reply must not carry keys the DTOs
            // lack. Any decoding error goes to the catch and gives false. A reply without
            // Fragments decodes to the empty default and also gives false.
            val fragments = Json.decodeFromString<ArchiveFragmentsDto>(response.getString())
            response.close()

            return fragments.Fragments.isNotEmpty()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Fetches the config revision id on the IO dispatcher. It returns an empty string for a 400
     * reply or an HTML body. It throws ResponseException(Unknown) for a null response, and
     * ResponseException with the error parsed from the body for any other failed status.
     */
    suspend fun getServerConfigRevId(server: Server): String = withContext(Dispatchers.IO) {
        val response = serverNetworkUtils.getRevIdResponse(server) ?: throw ResponseException(ServerError.Unknown)

        if (!response.isSuccessful){
            // обрабатываем не успешный ответ
            if(response.code == HttpStatusCode.BadRequest.value) {
                response.close()
                return@withContext ""
            }

            val errorMessage: String = response.getBytes().decodeToString()
            response.close()
            val serverError = ServerError.parseFromServerMessage(errorMessage)
            throw ResponseException(serverError)
        }

        // получаем ревизию
        if (response.headers["Content-Type"] == "text/html"){
            // для html-ответа ревизии нет, возвращаем пустую
            response.close()
            return@withContext ""
        }

        // The Id of the decoded ConfigRevision becomes the revision string that callers compare
        // and store.
        val responseModel: ConfigRevision = Json.decodeFromString(response.getString())
        response.close()

        return@withContext responseModel.Id
    }

    /**
     * Looks up the channel in the active config, which may belong to the push activity. Both the
     * archive flag and the recording flag must be on. An unknown camera id or no config gives
     * false.
     */
    override fun isArchiveForCameraEnabled(camId: String): Boolean {
        activeServerConfig()?.channels?.firstOrNull { it.id == camId }?.let {
            return it.isArchiveEnabled && it.isArchiveRecOn
        }

        return false
    }

    /**
     * Takes the server only if the repository already holds a config for it. Otherwise it returns
     * and leaves the previous server and config in place. The config is written back to the
     * repository unchanged.
     */
    fun setServer(server: Server) {
        val cfg = serversRepository.tryGetServerConfig(server.uniqueId) ?: return
        serversRepository.saveServerConfig(cfg, server.uniqueId)

        currentServer = server
        currentServerConfig = cfg
    }

    /**
     * The loader comes from the Provider on each call. An explicit resolution wins. Without one,
     * edit mode falls back to the preview size, and otherwise width and height go to the loader as
     * null. Failed loads are not retried.
     */
    override suspend fun loadOneFrame(
        cameraId: String,
        dateTimeUtc: LocalDateTime?,
        resolution: Resolution?,
        isForEditMode: Boolean
    ): Bitmap? = oneFrameLoader.get().load(
        cameraId = cameraId,
        dateTimeUtc = dateTimeUtc,
        width = resolution?.Width ?: if (isForEditMode) previewWidth else null,
        height = resolution?.Height ?: if (isForEditMode) previewHeight else null,
        repeatOnFailed = false
    )

    /**
     * Clears the server and config. The socket is closed only if a listener was ever created, and
     * the listener's close does nothing when it holds no socket.
     */
    override fun disconnect() {
        currentServer = null
        currentServerConfig = null

        // разрываем соединение с сервером, если было установлено соединение
        if (::wsListener.isInitialized) ws.close()
    }

    /**
     * Downloads the full config, makes it current, then validates and stores it through
     * updateConfigInternal. Finally it tells the account manager about the change when a user
     * account is active. Each stage logs its failure and rethrows ResponseException, keeping the
     * server error when one was given and using Unknown otherwise.
     */
    suspend fun updateServerConfig(
        configRevId: String, server: Server, showSuccessMessage: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        val configResponse = serverNetworkUtils.getConfigExResponse(server) ?: throw ResponseException(ServerError.Unknown)

        if (!configResponse.isSuccessful) {
            // обрабатываем не успешный ответ
            val errorMessage = configResponse.getBytes().decodeToString()
            val serverError = ServerError.parseFromServerMessage(errorMessage)
            configResponse.close()
            throw ResponseException(serverError)
        }

        // обновляем конфиг сервера
        try {
            // Subscribers first get onServerConfigUpdating with the parsed config. They get
            // onServerConfigUpdated only after updateConfigInternal has checked and saved it.
            currentServerConfig = ConfigParser.parseServerConfig(configResponse.getString())
            configResponse.close()
            // оповещаем об обновлении конфига сервера
            currentServerConfig?.let {
                serverConfigUpdateManager.onServerConfigUpdating(ServerConfigUpdateEvent(it, server))
            }
        } catch (e: ResponseException) {
            logger.logError(e, "1fb6044a-9f99-408b-b041-e92152dfecd9", "fail parse server config, response exception was thrown")
            throw ResponseException(e.serverError)
        } catch (e: Exception) {
            logger.logError(e, "22ba270e-600e-4106-8d4d-d0f23bbc47d3", "fail parse server config")
            throw ResponseException(ServerError.Unknown)
        }

        try {
            // Throws NoRightsToConnect or MobileDevicesAreNotAllowed when the new config shuts
            // this client out. Both errors keep their server error here, and abortSessionIfNeed
            // ends the session for both when callers pass them on.
            updateConfigInternal(configRevId, server, showSuccessMessage)
        } catch (e: ResponseException) {
            logger.logError(e, "1fb6044a-9f99-408b-b041-e92152dfecd9", "fail parse server config, response exception was thrown")
            throw ResponseException(e.serverError)
        } catch (e: Exception) {
            logger.logError(e, "22ba270e-600e-4106-8d4d-d0f23bbc47d3", "fail parse server config")
            throw ResponseException(ServerError.Unknown)
        }

        try {
            // обновляем информацию о событиях, если подключен аккаунт
            if (accountManager.isUserAccountActive()) {
                accountManager.notifyNewChangedDetected()
            }
        } catch (e: ResponseException) {
            logger.logError(e, "1fb6044a-9f99-408b-b041-e92152dfecd9", "fail parse server config, response exception was thrown")
            throw ResponseException(e.serverError)
        } catch (e: Exception) {
            logger.logError(e, "22ba270e-600e-4106-8d4d-d0f23bbc47d3", "fail parse server config")
            throw ResponseException(ServerError.Unknown)
        }
    }

    /**
     * Works on currentServerConfig, not on a parameter, so callers must set it first; a null
     * config makes this a no-op. It stamps the revision, makes the server current, saves the
     * config under the server's uniqueId and fires the updated event with the caller's flag.
     */
    private suspend fun updateConfigInternal(
        configRevId: String, server: Server, showSuccessMessage: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        currentServerConfig?.let {
            if (!it.isConnectionEnabled) throw ResponseException(ServerError.NoRightsToConnect)
            if (!it.isMobileServerEnabled) throw ResponseException(ServerError.MobileDevicesAreNotAllowed)

            it.configRevId = configRevId
            currentServer = server

            serversRepository.saveServerConfig(it, server.uniqueId)
            serverConfigUpdateManager.onServerConfigUpdated(ServerConfigNotifyEvent(showSuccessMessage, it, server))
        }
    }

    /**
     * Overload for a config that is already parsed, used by HttpConfigTracker for older servers.
     * It keeps the config's own revision id. When no server is current, it only stores the config.
     */
    suspend fun updateServerConfig(config: ServerConfig, showSuccessMessage: Boolean): Unit =
        withContext(Dispatchers.IO) {
            currentServerConfig = config
            currentServer?.let {
                updateConfigInternal(config.configRevId, it, showSuccessMessage)
            }
        }

    /**
     * Only errors meaning the user may no longer use this server end the session. Others, Unknown
     * among them, are ignored. The abort is posted on scope and not awaited.
     */
    fun abortSessionIfNeed(serverError: ServerError) {
        when (serverError) {
            ServerError.AccessDenied,
            ServerError.MobileDevicesAreNotAllowed,
            ServerError.NoRightsToConnect,
            ServerError.AuthFailed,
            ServerError.SessionLimitReached,
            ServerError.UserBlocked -> {
                scope.launch { currentSessionUpdateManager.onSessionAborted() }
            }

            else -> {}
        }
    }

    /**
     * Sends StopMedia for requestId only on the socket path. Without an open socket it returns
     * with no effect.
     */
    fun stopVideoReceiving(requestId: String) {
        if (!isWebSocketOpened) return

        ws.stop(requestId)
    }

    /**
     * With no server at all, it returns a receiver whose channels nothing ever feeds. Otherwise
     * the video channel gets an invokeOnClose hook, so closing or cancelling it (for example
     * through RawFramesReceiver.stop) tells the manager to stop this requestId. Both channels are
     * rendezvous channels, so each putFrame suspends until the consumer takes the frame.
     */
    suspend fun startVideoReceiving(
        realTimeParams: RealTimeReceivingParams,
    ): RawFramesReceiver {
        val manager = getRawFramesManager(realTimeParams.forceUseHttp) ?: return RawFramesReceiver(
            Channel(), Channel()
        )

        val imageChannel =
            Channel<RawFrame>().apply { invokeOnClose { manager.stop(realTimeParams.requestId) } }
        val soundChannel = Channel<RawFrame>()
        val rawFramesReceiver = RawFramesReceiver(imageChannel, soundChannel)

        manager.start(realTimeParams, rawFramesReceiver)

        return rawFramesReceiver
    }

    /**
     * Same wiring as startVideoReceiving, but HTTP is never forced, so archive playback goes over
     * the socket whenever it is open.
     */
    suspend fun startArchiveVideoReceiving(archiveReceivingParams: ArchiveReceivingParams): RawFramesReceiver {
        val manager = getRawFramesManager(false)
            ?: return RawFramesReceiver(Channel(), Channel())
        val imageChannel = Channel<RawFrame>().apply {
            invokeOnClose { manager.stop(archiveReceivingParams.requestId) }
        }
        val soundChannel = Channel<RawFrame>()
        val rawFramesReceiver = RawFramesReceiver(imageChannel, soundChannel)

        manager.startArchive(archiveReceivingParams, rawFramesReceiver)

        return rawFramesReceiver
    }

    /**
     * A server on the push activity always gets a new HttpFramesListener, even if the socket is
     * open. For the current server, the shared socket listener is returned when the socket is open
     * and HTTP is not forced. Otherwise each stream gets its own HttpFramesListener. With no
     * server the result is null.
     */
    private fun getRawFramesManager(forceUseHttp: Boolean): IRawFramesManager? {
        val activity: PushNotificationActivity? = PushNotificationActivity.instance
        if (activity != null) {
            val server = activity.server
            if (server != null) return HttpFramesListener(
                server, logger, dateTimeFormatHelper
            )
        }

        currentServer?.let {
            return if (isWebSocketOpened && !forceUseHttp) ws
            else HttpFramesListener(it, logger, dateTimeFormatHelper)
        }

        return null
    }

    /**
     * Starts the config tracker, since change events arrive only over the socket, and records HTTP
     * as the protocol. The connection monitor's reconnect callback here only notifies the network
     * state manager. The socket path instead rebuilds the connection.
     */
    private fun initHttpConnection() {
        startCachingTrackerIfEnabled()

        connectionProtocol = ConnectionProtocol.HTTP
        googleAnalyticsReporter.reportEvent(
            "servers_connect_by_protocol",
            mapOf("protocol" to "http")
        )

        logger.logInfo("start http connection")

        connectionStateMonitor = ConnectionStateMonitor(context, logger)
        connectionStateMonitor?.setNetworkStateListener(object : NetworkStateListener {
            override fun onReconnected() {
                scope.launch {
                    networkStateUpdateManager.onNetworkReconnected()
                }
            }
        })
    }

    /**
     * Does nothing when no server is current, for one fixed server id, or when the cache
     * preference (default on) is off.
     */
    private fun startCachingTrackerIfEnabled(){
        val server = currentServer ?: return

        // для этого сервера трекер конфигурации не запускается
        if (server.uniqueId == "1d077bb3-0e95-4589-a85e-acbce36db0e9") return

        val cachingEnabled = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("pref_cache_system_config_key", true)
        logger.logInfo("start http config tracker if need; isCachingEnabled = $cachingEnabled")
        if (cachingEnabled) {
            // HttpConfigTracker.start launches a new polling coroutine on every call and keeps no
            // handle to it.
            configTracker.start(this)
        }
    }

    /**
     * Builds a fresh listener that shares the given semaphore and wires its callbacks. When
     * reconnecting, the old listener's callbacks are cleared first. A late event from that
     * listener, such as onFailure, then finds a null callback and cannot start another reconnect.
     */
    internal fun createWs(isReconnecting: Boolean, semaphore: Semaphore) {
        if (isReconnecting) {
            ws.reconnectionRequested = null
            ws.onReconnected = null
            ws.onSessionReset = null
        }

        wsListener = webSocketFactory.create(isReconnecting, semaphore)
        // The reconnect handler waits for the permit, pauses 5 s and closes the old socket. It
        // then builds and connects a new listener and waits up to 10 s for its onOpen. The permit
        // is released on every path (success, timeout or exception), so the next reconnect request
        // can run.
        ws.reconnectionRequested = {
            scope.launch {
                try {
                    semaphore.acquireUninterruptibly()
                    delay(5000)

                    ws.close()
                    createWs(true, semaphore)
                    connectWs()

                    val isConnected = semaphore.tryAcquire(maxWaitWebsocketOpeningTimeoutSec, TimeUnit.SECONDS)
                    if (!isConnected) {
                        logger.logError("Websocket reconnect NOT success")

                        ws.close()
                        semaphore.release()
                        return@launch
                    }

                    logger.logInfo("Websocket reconnect success")

                    semaphore.release()
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        "3fcaa5e9-14c5-46fb-94d6-acf3b6334a6b",
                        "Websocket reconnect NOT success"
                    )
                    semaphore.release()
                }
            }
        }

        // Fires after a successful Authorize reply. Only a re-authorization after a reconnect
        // (true) is passed on; the first connect is not.
        ws.onReconnected = {
            if (it) {
                scope.launch { networkStateUpdateManager.onNetworkReconnected() }
            }
        }

        // A rejected Authorize ends up here: the socket is closed and the whole session is
        // aborted.
        ws.onSessionReset = {
            ws.close()
            scope.launch {
                currentSessionUpdateManager.onSessionAborted()
            }
        }
    }

    /**
     * Opens the socket to the server's /webapi/ws with a ClientType header. The client resolves
     * hosts through DnsSelector, so only IPv4 addresses are used. Without a current server nothing
     * is opened, and the caller's wait on the semaphore times out.
     */
    internal fun connectWs() {
        currentServer?.let {
            val wsClient =
                HttpRequestsUtils.getBuilder().dns(DnsSelector()).build()

            val url = it.getUrl(false) + "/webapi/ws"
            wsClient.newWebSocket(
                Request.Builder().url(url).header("ClientType", "Mobile").build(), ws
            )
        }
    }

    /**
     * The preference is read on every access, so a change takes effect at the next
     * establishServerConnection.
     */
    private val useOnlyHttp get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_use_only_http_protocol", false)

    /**
     * Decoding uses kotlinx.serialization, which takes the property names. The Gson annotations do
     * not apply to it, so renaming a property changes the JSON key it expects.
     */
    @Serializable
    private data class ArchiveFragmentsDto(
        @SerializedName(value = "Fragments")
        var Fragments: List<ArchiveFragmentDto> = emptyList()
    )

    @Serializable
    private data class ArchiveFragmentDto(
        @SerializedName(value = "Id")
        var Id: String = "",
        @SerializedName(value = "FromTime")
        var FromTime: String = "",
        @SerializedName(value = "ToTime")
        var ToTime: String = ""
    )
}
