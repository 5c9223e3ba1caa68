/*
 * Implements the WebSocket transport as an OkHttp listener. It authorizes on open, sends
 * keep-alives, requests camera statistics and multiplexes live and archive streams by request id.
 * Outgoing commands are JSON text. Incoming messages are binary and start with a 36-byte request
 * id, a 2-byte command type and a 2-byte response code, all little-endian; each handler then reads
 * its own layout. Frames go to the RawFramesReceiver registered under their id in
 * channelIdsToFramesMap. ConnectionServerManager drives the lifecycle through the callbacks it
 * sets and the startup semaphore it shares.
 */
package com.valradex.mobile.Network

import android.content.Context
import androidx.preference.PreferenceManager
import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager
import com.valradex.mobile.Servers.ResponseException
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.ext.asSoftMap
import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.network.dto.ArchiveParameters
import com.valradex.mobile.core.common.network.dto.AuthData
import com.valradex.mobile.core.common.network.dto.AuthInfo
import com.valradex.mobile.core.common.network.dto.AuthorizeCommandParameters
import com.valradex.mobile.core.common.network.dto.CommandType
import com.valradex.mobile.core.common.network.dto.DisplayParameters
import com.valradex.mobile.core.common.network.dto.ErrorResponse
import com.valradex.mobile.core.common.network.dto.FrameType
import com.valradex.mobile.core.common.network.dto.GetStatisticCommand
import com.valradex.mobile.core.common.network.dto.GetStatisticCommandParameters
import com.valradex.mobile.core.common.network.dto.GetStatisticCommandResponse
import com.valradex.mobile.core.common.network.dto.KeepAliveCommand
import com.valradex.mobile.core.common.network.dto.SoundStreamParameters
import com.valradex.mobile.core.common.network.dto.StartVideoReceivingCommand
import com.valradex.mobile.core.common.network.dto.StartVideoReceivingCommandParameters
import com.valradex.mobile.core.common.network.dto.StopVideoReceivingCommand
import com.valradex.mobile.core.common.network.dto.StopVideoReceivingCommandParameters
import com.valradex.mobile.core.common.network.dto.UserType
import com.valradex.mobile.core.common.network.dto.VideoStreamParameters
import com.valradex.mobile.core.common.network.dto.WebSocketCommandType
import com.valradex.mobile.core.common.network.dto.WebsocketResponseCode
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.MemoryTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.SoftReference
import java.nio.ByteOrder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.Semaphore
import kotlin.experimental.inv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Marks a config change event. processEvent looks for this text as a substring of the event JSON.
 */
const val CONFIG_CHANGED_EVENT_NAME = "ConfigForUserChangedEvent"
/**
 * Stream format values: start and startArchive choose raw only for a selected format on a
 * non-Mobile stream type.
 */
const val RAW_VIDEO_REQUEST = "raw"
const val TRANSCODED_VIDEO_REQUEST = "transcoded"

/**
 * The sound codec requested in every StartMedia command.
 */
const val SOUND_FORMAT = "G711U"

/**
 * One KeepAlive command per second while a socket is held. The loop starts only after a successful
 * Authorize.
 */
private const val keepAlivePeriodMs = 1_000L
/**
 * Each incoming message is dropped unread when MemoryTracker reports less free heap than this many
 * MB.
 */
private const val minAvailableMemoryToHandleMessageMb = 30

/**
 * One instance per connection attempt, made by the assisted factory. isReconnecting is only handed
 * back through onReconnected. The semaphore is released once, in onOpen.
 */
class CustomWebSocketListener @AssistedInject constructor(
    private val connectionServerManager: ConnectionServerManager,
    private val logger: Logger,
    private val camerasStatisticManager: CamerasStatisticManager,
    @ApplicationContext private val context: Context,

    @Assisted private val isReconnecting: Boolean,
    @Assisted private val startedConnectionSemaphore: Semaphore,

    private val googleAnalyticsReporter: GoogleAnalyticsReporter
) : WebSocketListener(), IRawFramesManager {
    /**
     * Invoked on socket failure and when the network monitor reports a reconnect.
     * ConnectionServerManager sets it, and clears it on the listener it replaces.
     */
    var reconnectionRequested: (() -> Unit)? = null

    var onSessionReset: (() -> Unit)? = null
    var onReconnected: ((isReconnecting: Boolean) -> Unit)? = null

    /**
     * Lenient parser used only for statistic replies. The other decodes in this class use the
     * default Json.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private var webSocket: WebSocket? = null
    private var connectionStateMonitor: ConnectionStateMonitor? = null
    private var keepAliveJob: Job? = null
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * A single-slot view of IO, so frame deliveries never run in parallel with each other.
     */
    private val frameDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Maps request id to receiver. start and startArchive fill it after sending their command.
     * Frames whose id has no entry are dropped.
     */
    internal val channelIdsToFramesMap: ConcurrentMap<String, RawFramesReceiver> =
        LinkedHashMap<String, RawFramesReceiver>().asSoftMap()
    /**
     * The id of the latest GetStatistic command. Incoming messages carrying this id are parsed as
     * statistics.
     */
    private var getStatisticCommandRequestId: String = ""

    /**
     * Stores the socket and releases the startup semaphore first, so the waiter counts the socket
     * as open even if authorization later fails. Without an active server the socket is closed at
     * once. Otherwise it sends Authorize with the server's credentials and the client id, requests
     * statistics and replaces the network monitor.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        this.webSocket = webSocket
        startedConnectionSemaphore.release(1)

        val activeServer = connectionServerManager.activeServer()
        if (activeServer == null) {
            close()
            return
        }

        val authData = AuthData(
            requestId = UUID.randomUUID().toString(),
            commandType = WebSocketCommandType.Authorize.value,
            parameters = AuthorizeCommandParameters(
                credentials = AuthInfo(
                    UserName = activeServer.user,
                    Password = activeServer.password,
                    UserType = UserType.fromServer(activeServer).value
                ),
                clientId = ConnectionServerManager.clientId
            )
        )
        webSocket?.send(Json.encodeToString(authData))

        // The statistics request goes out right after Authorize, without waiting for the
        // authorization reply.
        updateStreamsStatistic()

        stopConnectionStateMonitor()
        connectionStateMonitor = ConnectionStateMonitor(context, logger)
        connectionStateMonitor?.setNetworkStateListener(createNetworkStateListener())
    }

    /**
     * Drops the message when the heap is low. Otherwise it counts the bytes, reads the id, type
     * and code fields and dispatches on them. Any exception is logged and the message is skipped.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val availableHeapSize = MemoryTracker.calculateAvailableHeapSizeMb()
        if (availableHeapSize < minAvailableMemoryToHandleMessageMb) {
            logger.logError(
                "Fail handle webSocket message",
                "available heap size is lower than 30",
            )
            return
        }

        try {
            googleAnalyticsReporter.addReceivedBytes(bytes.size)

            // The payload sits behind a SoftReference, so any get() may return null once memory is
            // reclaimed. Each read below is then skipped.
            val soft = bytes.toByteArray().soft()
            val byteArraySize = soft.get()?.size ?: return

            // Read the first 36 bytes as a String (ASCII or UTF-8)
            val requestIdBytes = ByteArray(36)
            soft.get()?.copyInto(requestIdBytes, 0, 0, 36)
            // Compared as text with the ids this class generates, which are 36-character UUID
            // strings.
            val receivedRequestId = requestIdBytes.decodeToString()

            // Statistic replies are recognised by id alone. Their JSON starts at byte 64, for
            // example a 100-byte message gives 36 JSON bytes.
            if (receivedRequestId == getStatisticCommandRequestId) {
                val jsonBodyBytes = ByteArray(byteArraySize - 64)
                soft.get()?.copyInto(jsonBodyBytes, 0, 64, byteArraySize)

                val jsonString = jsonBodyBytes.toString(Charsets.UTF_8)
                val getStatisticCommandResponse = json.decodeFromString<GetStatisticCommandResponse>(jsonString)
                camerasStatisticManager.updateStatistics(getStatisticCommandResponse)
                return
            }

            // next 2 bytes is command type field
            val commandTypeBytes = ByteArray(2)
            soft.get()?.copyInto(commandTypeBytes, 0, 36, 38)
            // Both header fields are little-endian signed shorts, the default of toShort.
            val commandType = CommandType.fromInt(commandTypeBytes.toShort().toInt())

            // next 2 bytes is response code field
            val responseCodeBytes = ByteArray(2)
            soft.get()?.copyInto(responseCodeBytes, 0, 38, 40)
            val responseCode = WebsocketResponseCode.fromInt(responseCodeBytes.toShort().toInt())

            // Authorize and events match on command type only. StartMedia also needs the
            // VideoFrame code, while SoundFrame matches on the code alone. Everything else,
            // including StartMedia replies with other codes, goes to handleCommandResponse on the
            // IO scope.
            when {
                commandType == CommandType.Authorize -> onAuthorizeResponse(38, soft)

                commandType == CommandType.SubscribeEvents -> processEvent(soft, 38)

                commandType == CommandType.StartMedia
                        && responseCode == WebsocketResponseCode.VideoFrame ->
                    processVideoSoundFrame(38, soft, requestIdBytes)

                responseCode == WebsocketResponseCode.SoundFrame ->
                    processVideoSoundFrame(38, soft, requestIdBytes)

                else -> scope.launch(Dispatchers.IO) {
                    handleCommandResponse(responseCode, this@CustomWebSocketListener, receivedRequestId)
                }
            }

        } catch (e: Exception) {
            logger.logError(
                e,
                "e8af1c73-57c7-455d-833d-32c06b027145",
                "onMessage in web socket listener"
            )
        }
    }


    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        logger.logInfo("Socket connection:onClosing: Code: $code Reason: $reason")
    }

    /**
     * A normal close only stops the keep-alive loop. Only onFailure asks for a reconnect.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        logger.logError("Socket connection:onClosed: Code: $code Reason: $reason")
        stopKeepAliveJob()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logger.logError("Socket connection:onFailure: Throwable: ${t.message} Response: $response")
        stopKeepAliveJob()
        reconnectionRequested?.invoke()
    }

    /**
     * Builds StartMedia from the live params, with sound only in full screen. The receiver is put
     * in the map after the send. If no socket is held, sendCommand sends nothing but the receiver
     * is still registered.
     */
    override suspend fun start(
        realTimeParams: RealTimeReceivingParams,
        rawFramesReceiver: RawFramesReceiver
    ) {
        val displayParameters = DisplayParameters(
            Fps = realTimeParams.fps,
            Width = realTimeParams.width,
            Height = realTimeParams.height,
            isFullScreen = realTimeParams.isFullScreen
        )

        // A selected format on a non-Mobile stream type asks for raw video. NotSelected or a
        // Mobile stream type asks for transcoded.
        val videoStreamType = if (
            realTimeParams.videoStreamFormat != VideoStreamFormat.NotSelected
            && realTimeParams.streamType != StreamType.Mobile
        ) "raw" else "transcoded"
        val videoStreamParameters = VideoStreamParameters(
            StreamType = realTimeParams.streamType.str,
            StreamFormat = videoStreamType
        )
        val startVideoReceivingCommandParameters = StartVideoReceivingCommandParameters(
            CameraId = realTimeParams.cameraId,
            DisplayParameters = displayParameters,
            VideoStreamParameters = videoStreamParameters,
            SoundStreamParameters = if (realTimeParams.isFullScreen) {
                SoundStreamParameters(IsSoundOn = true, SoundFormat = "G711U")
            } else {
                SoundStreamParameters(IsSoundOn = false, SoundFormat = "G711U")
            },
            ArchiveParameters = null
        )
        val startVideoReceivingCommand = StartVideoReceivingCommand(
            requestId = realTimeParams.requestId,
            commandType = WebSocketCommandType.StartMedia.value,
            parameters = startVideoReceivingCommandParameters
        )
        sendCommand(startVideoReceivingCommand)

        channelIdsToFramesMap[realTimeParams.requestId] = rawFramesReceiver
    }

    /**
     * Archive requests always ask for full screen at the fixed 1920×1080 size with sound on,
     * whatever the params' width and height.
     */
    override suspend fun startArchive(
        archiveParams: ArchiveReceivingParams,
        rawFramesReceiver: RawFramesReceiver
    ) {
        val width = ConnectionServerManager.FULLSCREEN_REQUESTED_WIDTH
        val height = ConnectionServerManager.FULLSCREEN_REQUESTED_HEIGHT
        val displayParameters =
            DisplayParameters(Fps = archiveParams.fps, Width = width, Height = height, isFullScreen = true)

        val videoStreamType = if (
            archiveParams.streamType != StreamType.Mobile
            && archiveParams.videoStreamFormat != VideoStreamFormat.NotSelected
        ) "raw" else "transcoded"
        val videoStreamParameters = VideoStreamParameters(
            StreamType = archiveParams.streamType.str,
            StreamFormat = videoStreamType
        )
        val soundStreamParameters = SoundStreamParameters(IsSoundOn = true, SoundFormat = "G711U")
        // The UTC start time is sent as ISO-8601 date-time text ending in the Z offset.
        val archiveTime = OffsetDateTime
            .of(archiveParams.archiveTimeUtc, ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_DATE_TIME)
        val archiveParameters = ArchiveParameters(
            IsForward = archiveParams.isForward,
            Speed = archiveParams.archiveSpeed.dtoValue.toDouble(),
            StartTimeUtc = archiveTime
        )
        val startVideoReceivingCommandParameters = StartVideoReceivingCommandParameters(
            CameraId = archiveParams.cameraId,
            DisplayParameters = displayParameters,
            VideoStreamParameters = videoStreamParameters,
            SoundStreamParameters = soundStreamParameters,
            ArchiveParameters = archiveParameters
        )
        val startVideoReceivingCommand = StartVideoReceivingCommand(
            requestId = archiveParams.requestId,
            commandType = WebSocketCommandType.StartMedia.value,
            parameters = startVideoReceivingCommandParameters
        )
        sendCommand(startVideoReceivingCommand)

        channelIdsToFramesMap[archiveParams.requestId] = rawFramesReceiver
    }

    /**
     * Returns at once when no socket is held, so repeated calls are harmless. It closes with code
     * 1000 (normal closure) and then clears the socket, which also ends the keep-alive loop's
     * condition.
     */
    fun close() {
        if (webSocket == null) return

        webSocket?.close(1000, "")
        webSocket = null
        stopKeepAliveJob()
        stopConnectionStateMonitor()
    }

    /**
     * Sends StopMedia listing the stream's requestId, under a fresh command id, from the IO scope.
     * Without a socket it does nothing.
     */
    override fun stop(requestId: String) {
        if (webSocket == null) {
            return
        }

        val stopVideoReceivingCommand = StopVideoReceivingCommand(
            requestId = UUID.randomUUID().toString(),
            commandType = WebSocketCommandType.StopMedia.value,
            parameters = StopVideoReceivingCommandParameters(requestIdsToStop = listOf(requestId))
        )
        val data = Json.encodeToString(stopVideoReceivingCommand)


        logger.logInfo("send stop command $requestId")
        scope.launch(Dispatchers.IO) {
            webSocket?.send(data)
        }
    }

    /**
     * Unlike the HTTP path, a network reconnect here triggers a full socket reconnect through
     * reconnectionRequested.
     */
    private fun createNetworkStateListener(): NetworkStateListener {
        return object : NetworkStateListener {
            override fun onReconnected() {
                reconnectionRequested?.invoke()
            }
        }
    }

    private fun stopKeepAliveJob() {
        keepAliveJob?.cancel()
        keepAliveJob = null
    }

    private fun stopConnectionStateMonitor() {
        connectionStateMonitor?.stop()
        connectionStateMonitor = null
    }

    /**
     * Requests statistics for every channel in the active config. The new id replaces the previous
     * one, so onMessage recognises only the newest request's reply.
     */
    private fun updateStreamsStatistic() {
        webSocket ?: return

        val serverConfig = connectionServerManager.activeServerConfig() ?: return

        val getStatisticCommandParameters = GetStatisticCommandParameters(
            camerasIds = serverConfig.channels.map { it.id }
        )
        getStatisticCommandRequestId = UUID.randomUUID().toString()
        val getStatisticCommand = GetStatisticCommand(
            requestId = getStatisticCommandRequestId,
            commandType = WebSocketCommandType.GetStatistic.value,
            parameters = getStatisticCommandParameters
        )
        val data = Json.encodeToString(getStatisticCommand)

        webSocket?.send(data)
    }

    /**
     * Drops the command when no socket is held.
     */
    private fun sendCommand(command: StartVideoReceivingCommand) {
        webSocket ?: return

        val data = Json.encodeToString(command)
        logger.logInfo("send start command ${command.requestId}")

        webSocket?.send(data)
    }

    /**
     * Decodes everything from byte 38 as text and reacts only to a config change event. The fixed
     * server id is skipped. For any other server a config refresh is launched, provided config
     * caching is on (default on).
     */
    private fun processEvent(payload: SoftReference<ByteArray>, startReadIndex: Int) {
        val activeServer = connectionServerManager.activeServer() ?: return

        val bytesLength = payload.get()?.size ?: return
        val bytesSize = bytesLength - startReadIndex
        val jsonBodyBytes = ByteArray(bytesSize)
        payload.get()?.copyInto(jsonBodyBytes, 0, startReadIndex, bytesLength)

        val jsonString = jsonBodyBytes.decodeToString()
        if (jsonString.contains("ConfigForUserChangedEvent")) {
            when (activeServer.uniqueId) {
                "1d077bb3-0e95-4589-a85e-acbce36db0e9" -> return
                else -> {
                    val systemConfigCachingIsEnabled =
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .getBoolean("pref_cache_system_config_key", true)

                    if (systemConfigCachingIsEnabled) {
                        scope.launchUpdateServerConfig(activeServer)
                    }
                }
            }
        }
    }

    /**
     * Fetches the current revision, then the full config with the success message on. A
     * ResponseException is logged and may abort the session; other exceptions are not caught here.
     */
    private fun CoroutineScope.launchUpdateServerConfig(server: Server) {
        launch(Dispatchers.IO) {
            try {
                val revId = connectionServerManager.getServerConfigRevId(server)
                connectionServerManager.updateServerConfig(revId, server, true)
            } catch (e: ResponseException) {
                logger.logError(
                    e,
                    "b802466f-f24f-4dac-8810-76cf3a6b3b7f",
                    "fail update server config by web-socket event"
                )
                connectionServerManager.abortSessionIfNeed(e.serverError)
            }
        }
    }

    /**
     * Sends a KeepAlive every second until the socket is cleared or the job is cancelled.
     * onAuthorizeResponse stops any previous loop before starting this one.
     */
    private fun startKeepAliveLoop() {
        keepAliveJob = scope.launch(Dispatchers.IO) {
            while (webSocket != null) {
                val keepAliveCommand = KeepAliveCommand(
                    requestId = UUID.randomUUID().toString(),
                    commandType = WebSocketCommandType.KeepAlive.value,
                )
                val data = Json.encodeToString(keepAliveCommand)
                webSocket?.send(data)
                delay(keepAlivePeriodMs)
            }
        }
    }

    /**
     * The authorize reply's JSON starts at byte 64 (38 + 26), and any reply containing the text
     * success counts as authorized. On success the keep-alive loop restarts and the connect is
     * reported. Otherwise the reason is logged and onSessionReset ends the session. A parse error
     * is only logged, and neither callback runs.
     */
    private fun onAuthorizeResponse(initialStartReadIndex: Int, payload: SoftReference<ByteArray>) {
        var json = ""
        val startReadIndex = initialStartReadIndex + 26
        try {
            val bytesLength = payload.get()?.size ?: return
            val bytesSize = bytesLength - startReadIndex
            val jsonBodyBytes = ByteArray(bytesSize)
            payload.get()?.copyInto(jsonBodyBytes, 0, startReadIndex, bytesLength)

            json = jsonBodyBytes.decodeToString()
            if (json.contains("success")) {
                stopKeepAliveJob()
                startKeepAliveLoop()

                onReconnected?.invoke(isReconnecting)
            } else {
                if (json.isNotEmpty()) {
                    val errorResponse = Json.decodeFromString<ErrorResponse>(json)
                    logger.logError("Websocket authorize error; reason = ${errorResponse.error.reason}")
                } else {
                    logger.logError("Websocket authorize error; empty answer")
                }

                onSessionReset?.invoke()
            }

        } catch (e: Exception) {
            logger.logError(
                e,
                "4734169b-3f92-487b-911e-d883907620a6",
                "fail read authorize answer: $json"
            )
        }
    }

    /**
     * Frame layout from initialStartReadIndex 38: body length at 40–43, a 20-byte block at 44–63,
     * then the frame type byte at 64. Next come the codec data length L at 65–66 and L bytes of
     * codec data from 67. An 8-byte little-endian epoch-millisecond timestamp follows, and the
     * frame payload runs to the end.
     */
    private fun processVideoSoundFrame(
        initialStartReadIndex: Int,
        payload: SoftReference<ByteArray>,
        requestId: ByteArray
    ) {
        // next 4 bytes is frame body length field
        val frameBodyLengthStartIndex = initialStartReadIndex + 2
        val frameBodyLengthEndIndex = frameBodyLengthStartIndex + 4
        val frameBodyLengthArray = ByteArray(4)
        payload.get()?.copyInto(
            destination = frameBodyLengthArray,
            destinationOffset = 0,
            startIndex = frameBodyLengthStartIndex,
            endIndex = frameBodyLengthEndIndex
        )
        val frameLength = frameBodyLengthArray.toInt()

        // The 20-byte block runs from 44 up to, but not including, 64.
        val frameTypeStartIndex = frameBodyLengthEndIndex
        val frameTypeEndIndex = frameBodyLengthEndIndex + 20

        val frameTypeByteArray = ByteArray(20)
        payload.get()?.copyInto(
            frameTypeByteArray, 0,
            startIndex = frameTypeStartIndex, endIndex = frameTypeEndIndex
        )

        // The frame type is the single byte right after that block.
        val frameTypeIndex = initialStartReadIndex + 26

        payload.get()?.let {
            val frameType = FrameType.fromInt(it[frameTypeIndex].toInt())

            val lengthRangeHelperLengthStartIndex = initialStartReadIndex + 27
            val lengthRangeHelperLengthEndIndex = initialStartReadIndex + 29

            val lengthRangeHelperLengthArray = ByteArray(2)
            payload.get()?.copyInto(
                destination = lengthRangeHelperLengthArray,
                destinationOffset = 0,
                startIndex = lengthRangeHelperLengthStartIndex,
                endIndex = lengthRangeHelperLengthEndIndex
            )
            val lengthRangeHelperLength = lengthRangeHelperLengthArray.toShort()

            // Worked example: L = 30 puts the timestamp at 97–104 and the payload at 105 to the
            // end.
            val timestampStartIndex = lengthRangeHelperLengthEndIndex + lengthRangeHelperLength
            val timestampEndIndex = timestampStartIndex + 8
            val timestampByteArray = ByteArray(8)
            payload.get()?.copyInto(
                timestampByteArray, 0,
                startIndex = timestampStartIndex, endIndex = timestampEndIndex
            )

            val uTCFrameTimeInMillis = timestampByteArray.toLong()

            val rawVideoTempStartIndex = timestampStartIndex + timestampByteArray.size
            val rawVideoTempEndIndex = it.size
            val rawVideoArray = ByteArray(rawVideoTempEndIndex - rawVideoTempStartIndex)
            payload.get()?.copyInto(
                rawVideoArray, 0,
                startIndex = rawVideoTempStartIndex, endIndex = rawVideoTempEndIndex
            )

            val rangeFrameHelperBytesStartIndex = lengthRangeHelperLengthEndIndex
            val rangeFrameHelperBytesEndIndex =
                lengthRangeHelperLengthEndIndex + lengthRangeHelperLength
            val rangeFrameHelperBytes =
                ByteArray(rangeFrameHelperBytesEndIndex - rangeFrameHelperBytesStartIndex)
            payload.get()?.copyInto(
                destination = rangeFrameHelperBytes,
                destinationOffset = 0,
                startIndex = rangeFrameHelperBytesStartIndex,
                endIndex = rangeFrameHelperBytesEndIndex
            )

            // The epoch milliseconds become a UTC LocalDateTime.
            val utcFrameTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(uTCFrameTimeInMillis),
                ZoneId.of("UTC")
            )

            val rawFrame = RawFrame(
                payload = rawVideoArray,
                codecData = rangeFrameHelperBytes,
                frameType = frameType,
                isBuffered = false,
                dateTimeUtc = utcFrameTime
            )

            // Delivery runs on the single-slot dispatcher. The receiver is looked up only when
            // delivery runs, and a missing receiver drops the frame.
            scope.launch(frameDispatcher) {
                val channelRawFramesReceiver = channelIdsToFramesMap[requestId.decodeToString()]
                channelRawFramesReceiver?.putFrame(rawFrame)
            }
        }
    }

    /**
     * These conversions default to little-endian signed, which matches every field of the message
     * header.
     */
    private fun ByteArray.toShort(
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        signed: Boolean = true
    ): Short =
        toInteger(this, Short.SIZE_BYTES, byteOrder, signed).toShort()

    private fun ByteArray.toInt(
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        signed: Boolean = true
    ): Int =
        toInteger(this, Int.SIZE_BYTES, byteOrder, signed).toInt()

    private fun ByteArray.toLong(
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        signed: Boolean = true
    ): Long =
        toInteger(this, Long.SIZE_BYTES, byteOrder, signed)


    /**
     * Cuts the input to typeBytes, keeping the low-order end for the given byte order. For a
     * negative two's-complement value it inverts the bytes, takes the magnitude m and returns -(m
     * + 1). Example: little-endian FE FF inverts to 01 00, which is 1, so the result is -(1 + 1) =
     * -2.
     */
    @Suppress("SameParameterValue")
    private fun toInteger(
        bytes: ByteArray,
        typeBytes: Int,
        byteOrder: ByteOrder,
        signed: Boolean
    ): Long {
        val data: ByteArray
        data = if (bytes.size > typeBytes) {
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bytes.copyOf(typeBytes)
            } else {
                bytes.copyOfRange(bytes.size - typeBytes, bytes.size)
            }
        } else {
            bytes.copyOf(bytes.size)
        }

        var isNegative = false
        if (signed && byteOrder == ByteOrder.LITTLE_ENDIAN) {
            if (bytes[data.size - 1].toInt() and 0x80 != 0) {
                isNegative = true
                for (i in data.indices) {
                    data[i] = data[i].inv()
                }
            }
        } else if (signed && byteOrder == ByteOrder.BIG_ENDIAN) {
            if (bytes[0].toInt() and 0x80 != 0) {
                isNegative = true
                for (i in data.indices) {
                    data[i] = data[i].inv()
                }
            }
        }
        val absoluteValue = absoluteToLong(data, byteOrder)
        return if (isNegative) -(absoluteValue + 1) else absoluteValue
    }

    /**
     * Builds the value from the most significant byte down, walking a little-endian array from its
     * end. Example: little-endian 34 12 gives 0x1234.
     */
    private fun absoluteToLong(data: ByteArray, byteOrder: ByteOrder): Long {
        var result: Long = 0
        var shift = (data.size - 1) * 8
        val progression = if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            (data.size - 1).downTo(0)
        } else {
            0..<data.size
        }
        for (i in progression) {
            result = result or (data[i].toLong() and 0xFF shl shift)
            shift -= 8
        }
        return result
    }
}
