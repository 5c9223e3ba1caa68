// Stands in for the video server's WebSocket channel (/webapi/ws) as CustomWebSocketListener uses
// it: JSON commands in (Authorize, GetStatistic, StartMedia, StopMedia, KeepAlive), binary answers
// out with a 64-byte little-endian header (request id, command, response code, length), video and
// sound frames, the end of the archive and the config-changed event.
package com.valradex.mobile.stubs.server

import io.ktor.server.routing.Route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private const val AUTHORIZE = 0
private const val START_MEDIA = 1
private const val STOP_MEDIA = 2
private const val SUBSCRIBE_EVENTS = 5
private const val GET_STATISTIC = 13

private const val OK_WITH_JSON = 1
private const val ERROR = 2
private const val FORBIDDEN = 3
private const val VIDEO_FRAME = 4
private const val END_OF_ARCHIVE = 5
private const val SOUND_FRAME = 6

private const val MJPEG = 1
private const val G711U = 10

/** request id (36 ASCII), command (int16), response code (int16), body length (int32), 20 unused bytes; the body from byte 64. */
internal fun wsMessage(requestId: String, command: Int, code: Int, body: ByteArray): ByteArray {
    val header = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN)
    header.put(requestId.toByteArray(Charsets.US_ASCII).copyOf(36))
    header.putShort(command.toShort()).putShort(code.toShort()).putInt(body.size)
    return header.array() + body
}

/** A frame body: type byte, codec header length (int16, none here), time in ms (int64), payload. */
private fun frameBody(type: Int, time: Instant, payload: ByteArray): ByteArray =
    ByteBuffer.allocate(11 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
        .put(type.toByte()).putShort(0).putLong(time.toEpochMilli()).put(payload).array()

private fun jsonBytes(value: Any?) = json(value).toString().toByteArray()

/** The config-changed event, as processEvent looks for it in the text from byte 38. */
internal fun configChangedMessage(model: Model) = wsMessage(UUID.randomUUID().toString(), SUBSCRIBE_EVENTS, OK_WITH_JSON,
    jsonBytes(mapOf("EventType" to "ConfigForUserChangedEvent", "RevNum" to model.revision.get())))

internal fun Route.webSocketChannel(model: Model, sessions: MutableSet<DefaultWebSocketServerSession>) {
    webSocket("/webapi/ws") {
        var user: User? = null
        val streams = ConcurrentHashMap<String, Job>()
        sessions += this
        try {
            for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val message = runCatching { Json.parseToJsonElement(frame.readText()).jsonObject }.getOrNull() ?: continue
                val requestId = message["requestId"]?.jsonPrimitive?.content ?: continue
                val parameters = message["parameters"] as? JsonObject
                when (message["commandType"]?.jsonPrimitive?.intOrNull) {
                    AUTHORIZE -> {
                        val credentials = parameters?.get("credentials") as? JsonObject
                        user = model.user(credentials?.get("UserName")?.jsonPrimitive?.content)
                            ?.takeIf { it.accepts(credentials?.get("Password")?.jsonPrimitive?.content, overWebSocket = true) }
                        val clientId = parameters?.get("clientId")?.jsonPrimitive?.content
                        if (user != null && clientId != null) model.clients[clientId] = Model.Client(clientId, user!!.name, "127.0.0.1", Instant.now())
                        send(Frame.Binary(true, if (user != null) wsMessage(requestId, AUTHORIZE, OK_WITH_JSON, jsonBytes(mapOf("success" to true)))
                        else wsMessage(requestId, AUTHORIZE, FORBIDDEN, jsonBytes(mapOf("error" to mapOf("message" to "Incorrect login and/or password", "reason" to 1))))))
                    }
                    GET_STATISTIC -> if (user != null) {
                        val ids = parameters?.get("camerasIds")?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()
                        send(Frame.Binary(true, wsMessage(requestId, GET_STATISTIC, OK_WITH_JSON, jsonBytes(mapOf("CamerasStatistics" to
                            ids.mapNotNull { model.camera(it) }.map { c ->
                                mapOf("CameraId" to c.id, "Status" to "Ok", "StreamsStatistics" to listOf("Main", "Alternative").map { type ->
                                    val (w, h) = frameSize(type, null, null)
                                    mapOf("StreamType" to type, "Status" to "Ok", "Resolution" to mapOf("Width" to w, "Height" to h))
                                })
                            })))))
                    }
                    START_MEDIA -> {
                        val camera = model.camera(parameters?.get("CameraId")?.jsonPrimitive?.content)
                        val current = user
                        if (current == null || camera == null || "CanGetTranscodedVideoFromMobileServer" !in current.rights) {
                            send(Frame.Binary(true, wsMessage(requestId, START_MEDIA, ERROR, jsonBytes(mapOf("error" to
                                mapOf("message" to if (camera == null) "Camera not found" else "Access denied", "reason" to 2))))))
                            continue
                        }
                        streams.remove(requestId)?.cancel()
                        streams[requestId] = launch { media(model, camera, current, requestId, parameters ?: JsonObject(emptyMap())) }
                    }
                    STOP_MEDIA -> parameters?.get("requestIdsToStop")?.jsonArray?.forEach { streams.remove(it.jsonPrimitive.content)?.cancel() }
                    // KeepAlive and anything else: no answer
                }
            }
        } finally {
            sessions -= this
            streams.values.forEach { it.cancel() }
        }
    }
}

private suspend fun DefaultWebSocketServerSession.media(model: Model, camera: Camera, user: User, requestId: String, parameters: JsonObject) {
    val display = parameters["DisplayParameters"] as? JsonObject
    val video = parameters["VideoStreamParameters"] as? JsonObject
    val sound = parameters["SoundStreamParameters"] as? JsonObject
    val archive = parameters["ArchiveParameters"] as? JsonObject
    val fps = display?.get("Fps")?.jsonPrimitive?.intOrNull?.coerceIn(1, 25) ?: 10
    val (width, height) = frameSize(video?.get("StreamType")?.jsonPrimitive?.content,
        display?.get("Width")?.jsonPrimitive?.intOrNull, display?.get("Height")?.jsonPrimitive?.intOrNull)
    val forward = archive?.get("IsForward")?.jsonPrimitive?.booleanOrNull ?: true
    val speed = archive?.get("Speed")?.jsonPrimitive?.doubleOrNull ?: 1.0
    val playback = Playback(model, camera, archive?.let { parseTime(it["StartTimeUtc"]?.jsonPrimitive?.content) ?: Instant.now() },
        if (archive != null) speed else null, forward, fps)
    val withSound = sound?.get("IsSoundOn")?.jsonPrimitive?.booleanOrNull == true && camera.sound && !camera.soundBroken &&
        "CanReceiveSound" in user.rights && (archive == null || (speed == 1.0 && forward))
    while (true) {
        val began = System.currentTimeMillis()
        val time = playback.next() ?: break
        val jpeg = Frames.camera(model, camera, time, width, height, archiveSpeed = if (archive != null) (if (forward) speed else -speed) else null)
        send(Frame.Binary(true, wsMessage(requestId, START_MEDIA, VIDEO_FRAME, frameBody(MJPEG, time, jpeg))))
        if (withSound) send(Frame.Binary(true, wsMessage(requestId, START_MEDIA, SOUND_FRAME,
            frameBody(G711U, time, Frames.sound(camera, time, 1000 / fps)))))
        delay((1000L / fps - (System.currentTimeMillis() - began)).coerceAtLeast(1))
    }
    send(Frame.Binary(true, wsMessage(requestId, START_MEDIA, END_OF_ARCHIVE, ByteArray(0))))
}
