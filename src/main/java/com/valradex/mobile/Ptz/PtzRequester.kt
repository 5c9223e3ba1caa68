/*
 * Talks to a server's /ptz endpoint for one camera, fetching capability and preset JSON and
 * sending movement, zoom, focus and preset commands. Each fetch runs as an async job in the given
 * scope, and a new call cancels the previous unfinished fetch of the same kind. Commands pass
 * through a channel read by one IO coroutine, so they reach the server one at a time in queue
 * order.
 */
package com.valradex.mobile.Ptz

import com.valradex.mobile.Helpers.HttpRequestsUtils
import com.valradex.mobile.core.common.ext.getString
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Timeout passed only to the capability and preset fetches; command requests build their client
 * without it.
 */
private const val loadingTimeoutSec = 10L

class PtzRequester @AssistedInject constructor(
    @Assisted private val server: Server,
    @Assisted private val cameraId: String,
    @Assisted private val scope: CoroutineScope,
    private val logger: Logger
) {
    /**
     * Extra fields in the server's JSON are ignored instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Latest capability fetch; a newer call cancels it, so the older caller's await throws
     * CancellationException and that call returns null.
     */
    private var capabilitiesLoader: Deferred<JsonResponseString>? = null
    private var presetsLoader: Deferred<JsonResponseString>? = null
    private var commandsChannelQueue: Channel<String>? = null

    init {
        initCommandsQueue()
    }

    suspend fun getCapabilities(): CameraCapabilities? {
        capabilitiesLoader?.cancel()
        capabilitiesLoader = scope.async(Dispatchers.IO) {
            // A random UUID parameter gives every request a distinct URL; the response is closed
            // once its body has been read as a string.
            HttpRequestsUtils.buildHttpClient(
                server,
                buildUrl("getcapabilities&random=" + UUID.randomUUID() + "&responseType=json"),
                loadingTimeoutSec
            )
                .execute()
                .let { response -> JsonResponseString(response.getString()).also { response.close() } }
        }
        // The local copy keeps this call awaiting its own job even if a later call replaces the
        // field.
        val loader = capabilitiesLoader ?: return null
        return try {
            json.decodeFromString<CameraCapabilities?>(loader.await().toString())
        } catch (e: CancellationException) {
            // Cancelled by a newer fetch: return null without logging.
            null
        } catch (e: Exception) {
            logger.logError(
                e,
                "8f792d04-ddc7-48cc-89f1-9b4e4a598696",
                "fail get ptz capabilities"
            )
            // Network and decoding errors are logged and also yield null.
            null
        }
    }

    suspend fun getPresets(): List<String>? {
        presetsLoader?.cancel()
        presetsLoader = scope.async(Dispatchers.IO) {
            HttpRequestsUtils.buildHttpClient(
                server,
                buildUrl("getpresets&random=" + UUID.randomUUID() + "&responseType=json"),
                loadingTimeoutSec
            )
                .execute()
                .let { response -> JsonResponseString(response.getString()).also { response.close() } }
        }
        val loader = presetsLoader ?: return null
        return try {
            json.decodeFromString<List<String>?>(loader.await().toString())
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(
                e,
                "8f792d04-ddc7-48cc-89f1-9b4e4a598696",
                "fail get ptz presets"
            )
            null
        }
    }

    fun goToPreset(presetIndex: Int) {
        executeCommand("gotopreset&presetindex=$presetIndex")
    }

    fun goHome() {
        executeCommand("gohome")
    }

    fun setAutoFocus() {
        executeCommand("setautofocus")
    }

    fun changeFocus(speed: Int, stopTimeOut: Int) {
        executeCommand("startchangefocus&speed=$speed&stoptimeout=$stopTimeOut")
    }

    fun moveTo(x: Int, y: Int, width: Int, height: Int) {
        executeCommand("moveto&x=$x&y=$y&width=$width&height=$height")
    }

    fun areaZoom(x: Int, y: Int, width: Int, height: Int, frameWidth: Int, frameHeight: Int) {
        executeCommand("showrect&x=$x&y=$y&width=$width&height=$height&frameWidth=$frameWidth&frameHeight=$frameHeight")
    }

    fun startMove(pan: Int, tilt: Int) {
        // Example: startMove(5, -3) queues startmove&tiltspeed=-3&panspeed=5; the arguments are
        // pan first but the query puts tilt first.
        executeCommand("startmove&tiltspeed=$tilt&panspeed=$pan")
    }

    fun stepMove(pan: Int, tilt: Int) {
        executeCommand("move&tiltstep=$tilt&panstep=$pan")
    }

    fun startZoom(speed: Int, stopTimeOut: Int) {
        executeCommand("startzoom&speed=$speed&stoptimeout=$stopTimeOut")
    }

    fun stepZoom(speed: Int) {
        executeCommand("zoom&zoomstep=$speed")
    }

    fun stop() {
        // Cancelling the old channel discards commands still waiting and ends its consumer loop,
        // so stop is not held behind earlier moves.
        commandsChannelQueue?.cancel()
        commandsChannelQueue?.close()
        initCommandsQueue()
        scope.launch { commandsChannelQueue?.send("stop") }
    }

    // Commands are sent to the server one after another in the order they were queued
    private fun initCommandsQueue() {
        // Default capacity is rendezvous, so a sender waits until the consumer takes the command.
        val queue = Channel<String>()
        commandsChannelQueue = queue
        scope.launch(Dispatchers.IO) {
            // The next command is received only after the current request finishes; a failure is
            // logged and the loop goes on.
            queue.consumeEach { command ->
                try {
                    HttpRequestsUtils.buildHttpClient(server, buildUrl(command))
                        .execute()
                        .close()
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        "8f792d04-ddc7-48cc-89f1-9b4e4a598696", "fail execute $command ptz command"
                    )
                }
            }
        }
    }

    private fun executeCommand(command: String) {
        // Sent from a new coroutine so callers never suspend; the channel field is read when the
        // send runs.
        scope.launch {
            commandsChannelQueue?.send(command)
        }
    }

    private fun buildUrl(command: String): String {
        // Example: cameraId 7 and gohome give /ptz?channelid=7&command=gohome; values are inserted
        // without encoding.
        return "/ptz?channelid=$cameraId&command=$command"
    }

    @JvmInline
    private value class JsonResponseString(private val value: String) {
        override fun toString(): String = value
    }
}
