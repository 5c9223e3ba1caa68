// Stands in for every host the app talks to, as one program bound to 127.0.0.1: the video server at
// the root paths (HTTP and /webapi/ws), the account service under /auth, the push service under
// /push, the feedback service under /feedback and the monitoring service under /monitoring.
package com.valradex.mobile.stubs.server

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.websocket.Frame
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in servers. Start with [start] (port 0 picks a free one), read [port], end with [stop].
 * The app reaches them through its own settings: a server entry 127.0.0.1:[port] (users root/root,
 * operator/operator, guest/guest, AD user aduser/Adpass1) and, in the debug panel,
 * http://127.0.0.1:[port]/auth, /push and /feedback (account demo@example.com / Demo1234).
 */
class StubServer private constructor(
    private val engine: ApplicationEngine,
    internal val model: Model,
    private val sessions: MutableSet<DefaultWebSocketServerSession>,
) {
    val port: Int get() = model.port

    fun stop() = engine.stop(100, 1000)

    /** The code the account service "e-mailed" to this address (also printed to stdout). */
    fun accountCode(email: String): String? = model.codes[email]?.first

    /** The reports the feedback service received, each its parts by name (message, contactData, logs, …). */
    val feedbackReports: List<Map<String, ByteArray>> get() = model.feedback

    /**
     * Raises an alarm on a camera now, as the video server would on a camera's input, and returns
     * the push messages (FCM data) the push service would deliver for it: one per device that it
     * knows with this server and that subscribed through /mobilepush as that user.
     */
    fun pushEvent(cameraId: String): List<Map<String, String>> {
        val camera = model.camera(cameraId) ?: return emptyList()
        val event = Event(EventKind.NewAlarm, camera, Instant.now().truncatedTo(ChronoUnit.MILLIS), "Alarm input")
        model.extraEvents += event
        return model.pushDevices.values.flatMap { device ->
            val token = device["Token"]?.jsonPrimitive?.content
            (device["ServersWithEnabledPushNotifications"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
                .filter { it["ServerId"]?.jsonPrimitive?.content == model.serverId }
                .mapNotNull { it["UserName"]?.jsonPrimitive?.content }
                .filter { user -> model.mobilePush.values.any { it.token == token && it.user == user } }
                .map { user ->
                    mapOf(
                        "ServerId" to model.serverId, "ChannelId" to camera.id, "ChannelName" to camera.name,
                        "MessageText" to "${camera.name}: ${event.comment}", "DateTime" to event.time.toBinaryTicks().toString(),
                        "UserName" to user, "EventType" to event.kind.description,
                    )
                }
        }
    }

    /** A PTZ camera's position now, as the /ptz commands left it: pan and tilt in degrees, zoom factor, focus. */
    fun ptzPosition(cameraId: String): List<Double>? =
        model.camera(cameraId)?.ptzState?.run { update(); listOf(pan, tilt, zoom, focus) }

    /** Bytes of sound a camera's speaker received through /sendsound. */
    fun receivedSound(cameraId: String): Long = model.camera(cameraId)?.soundBytes ?: 0

    /** While true, archive exports (/exportarchive) wait unanswered, as on a server still preparing them. */
    var holdExports: Boolean by model::holdExports

    /** The version the server reports; set before the app connects (the app needs 3.4.67 or newer). */
    var version: String by model::version

    /** Changes the configuration's revision and tells the WebSocket clients (ConfigForUserChangedEvent). */
    fun bumpConfig() {
        model.revision.incrementAndGet()
        val message = configChangedMessage(model)
        runBlocking { sessions.forEach { runCatching { it.send(Frame.Binary(true, message)) } } }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val model = Model()
            val sessions = ConcurrentHashMap.newKeySet<DefaultWebSocketServerSession>()
            val engine = embeddedServer(CIO, host = "127.0.0.1", port = port) {
                install(WebSockets)
                routing {
                    videoServer(model)
                    webSocketChannel(model, sessions)
                    services(model)
                }
            }.start(wait = false)
            model.port = runBlocking { engine.resolvedConnectors().first().port }
            return StubServer(engine, model, sessions)
        }

        /** Port from the first argument or -Dstub.port, 8080 by default. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: System.getProperty("stub.port")?.toIntOrNull() ?: 8080)
            println("stand-in servers on http://127.0.0.1:${server.port} (video server /, account /auth, push /push, feedback /feedback, monitoring /monitoring)")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
