// Stands in for the video server's HTTP side as the app calls it: status, config revision and
// WebSocket support, configex, live and archive frame streams and single frames (/mobile, /video),
// archive fragments and days, events, export, PTZ, sound upload, user scenarios, view grids,
// watermark settings, monitoring settings and push subscription (/mobilepush).
package com.valradex.mobile.stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.plugins.origin
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.writeFully
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal fun ApplicationCall.q(name: String): String? =
    request.queryParameters.entries().firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

/** The user of the Basic header (or login/password query) as the app's HttpRequestsUtils sends them; answers 401 itself. */
private suspend fun ApplicationCall.videoUser(model: Model): User? {
    val basic = request.headers["Authorization"]?.takeIf { it.startsWith("Basic ") }
        ?.let { runCatching { String(Base64.getDecoder().decode(it.substring(6).trim())) }.getOrNull() }
    val name = basic?.substringBefore(':') ?: q("login")
    val password = basic?.substringAfter(':', "") ?: q("password")
    val user = model.user(name)?.takeIf { it.accepts(password, overWebSocket = false) }
    if (user == null) {
        respondText("Incorrect login and/or password", status = HttpStatusCode.Unauthorized)
        return null
    }
    val now = Instant.now()
    request.headers["ClientId"]?.let { id ->
        model.clients.getOrPut(id) { Model.Client(id, user.name, request.origin.remoteHost, now) }.seenAt = now
    }
    return user
}

private suspend fun ApplicationCall.allowed(user: User, right: String): Boolean =
    (right in user.rights).also { if (!it) respondText("Access denied", status = HttpStatusCode.Forbidden) }

private suspend fun ApplicationCall.cameraOrNull(model: Model): Camera? =
    model.camera(q("channelid")).also { if (it == null) respondText("Camera not found", status = HttpStatusCode.NotFound) }

private suspend fun ApplicationCall.respondJson(value: Any?, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(json(value).toString(), ContentType.Application.Json, status)

internal fun Route.videoServer(model: Model) {
    get("/status") {
        call.videoUser(model) ?: return@get
        call.respondText(
            "Server: ${model.serverName}\nVersion: ${model.version}\n" +
                "Uptime: ${Duration.between(model.startedAt, Instant.now()).seconds} s\n" +
                "Cameras: ${model.cameras.size}\nClients: ${model.clients.size}\n"
        )
    }
    // paths of the app's missing ServerNetworkUtils (getRevIdResponse, isWebSocketSupportActive), chosen here
    get("/webapi/config/revision") {
        call.videoUser(model) ?: return@get
        call.respondJson(mapOf("Id" to uuid("revision-${model.revision.get()}")))
    }
    get("/webapi/ws/support") {
        call.videoUser(model) ?: return@get
        call.respondJson(mapOf("IsWebSocketSupported" to true))
    }
    get("/configex") {
        val user = call.videoUser(model) ?: return@get
        if (call.q("responsetype").equals("json", ignoreCase = true)) call.respondText(ConfigDocs.json(model, user), ContentType.Application.Json)
        else call.respondText(ConfigDocs.xml(model, user), ContentType.Text.Xml)
    }
    get("/mobile") { call.frames(model) }
    get("/video") { call.frames(model) }

    get("/archivefragments") {
        call.videoUser(model) ?: return@get
        val camera = call.cameraOrNull(model) ?: return@get
        val from = parseTime(call.q("fromtime")) ?: model.recordingSince
        val to = parseTime(call.q("totime")) ?: Instant.now()
        val fragments = model.fragments(camera, from, to)
        if (call.q("responsetype").equals("json", ignoreCase = true)) {
            call.respondJson(mapOf("Fragments" to fragments.map {
                mapOf("Id" to it.id, "FromTime" to it.start.format(isoTime), "ToTime" to it.end.format(isoTime))
            }))
        } else {
            call.respondText(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArchiveFragments>\n" + fragments.joinToString("") {
                    "  <ArchiveFragment><Id>${it.id}</Id><FromTime>${it.start.format(isoTime)}</FromTime>" +
                        "<ToTime>${it.end.format(isoTime)}</ToTime></ArchiveFragment>\n"
                } + "</ArchiveFragments>\n", ContentType.Text.Xml
            )
        }
    }
    get("/webapi/cameras/{id}/archive_days") {
        call.videoUser(model) ?: return@get
        val camera = model.camera(call.parameters["id"]) ?: return@get call.respondText("Camera not found", status = HttpStatusCode.NotFound)
        val from = maxOf(parseTime(call.q("startTimeUtc")) ?: model.recordingSince, model.recordingSince)
        val to = minOf(parseTime(call.q("endTimeUtc")) ?: Instant.now(), Instant.now())
        val days = generateSequence(LocalDate.ofInstant(from, ZoneOffset.UTC)) { it.plusDays(1) }
            .takeWhile { !it.atStartOfDay().toInstant(ZoneOffset.UTC).isAfter(to) }
            .filter { day ->
                val start = day.atStartOfDay().toInstant(ZoneOffset.UTC)
                model.fragments(camera, start, start.plus(Duration.ofDays(1))).isNotEmpty()
            }
            .map { it.atStartOfDay().toInstant(ZoneOffset.UTC).format(isoTime) }.toList()
        call.respondJson(mapOf("ArchiveDays" to days, "ChannelId" to camera.id, "ChannelName" to camera.name))
    }
    post("/archive_events") { call.events(model, alarmsOnly = false) }
    post("/archive_alarm_events") { call.events(model, alarmsOnly = true) }

    post("/exportarchive") {
        val user = call.videoUser(model) ?: return@post
        if (!call.allowed(user, "CanUseArchiveExport")) return@post
        val camera = call.cameraOrNull(model) ?: return@post
        if (camera.watermark) return@post call.respondText("Exporting an archive with a watermark is unsupported.", status = HttpStatusCode.BadRequest)
        val from = parseTime(call.q("fromtime"))
        val to = parseTime(call.q("totime"))
        if (from == null || to == null || to <= from) return@post call.respondText("Bad period", status = HttpStatusCode.BadRequest)
        // one frame a second of the recorded part of the period, at most ten minutes of it
        val times = generateSequence(from) { it.plusSeconds(1) }.takeWhile { it < to }
            .filter { model.seek(camera, it, true) == it }.take(600).toList()
        if (times.isEmpty()) return@post call.respondText("No archive in the period", status = HttpStatusCode.NotFound)
        while (model.holdExports) delay(50)
        val timestamps = call.q("usetimestamps")?.toBoolean() ?: true
        val frames = times.map { Frames.camera(model, camera, it, 640, 360, archiveSpeed = 1.0, timestamps = timestamps) }
        call.respondBytes(Export.mp4(frames, 640, 360, frameMillis = 1000), ContentType("video", "mp4"))
    }

    get("/ptz") {
        val user = call.videoUser(model) ?: return@get
        if (!call.allowed(user, "CanPTZ")) return@get
        val camera = call.cameraOrNull(model) ?: return@get
        if (!camera.ptz) return@get call.respondText("The camera has no PTZ", status = HttpStatusCode.BadRequest)
        when (val command = call.q("command")) {
            "getcapabilities" -> call.respondJson(mapOf(
                "PtzCapabilities" to listOf(
                    "HomePositionSupports", "MoveToSupports", "AreaZoomSupports", "ZoomSupports", "ContiniousZoomSupports",
                    "AutoFocusSupports", "ManualFocusSupports", "ContiniousFocusSupports", "SetRelativePositionSupports",
                ).associateWith { true } + mapOf("SupportedStepMoveDirections" to "Any", "SupportedContiniousMoveDirections" to "Any"),
                "Resolution" to mapOf("Width" to PtzState.PTZ_WIDTH, "Height" to PtzState.PTZ_HEIGHT),
            ))
            "getpresets" -> call.respondJson(camera.ptzState.presets.map { it.first })
            else -> if (command != null && camera.ptzState.command(command) { call.q(it)?.toDoubleOrNull() }) call.respondText("OK")
            else call.respondText("Unknown command", status = HttpStatusCode.BadRequest)
        }
    }
    post("/sendsound") {
        val user = call.videoUser(model) ?: return@post
        if (!call.allowed(user, "CanTransmitSound")) return@post
        val camera = call.cameraOrNull(model) ?: return@post
        if (!camera.transmitSound) return@post call.respondText("The camera has no speaker", status = HttpStatusCode.BadRequest)
        val sound = parseMultipart(call.receive<ByteArray>(), call.request.headers["Content-Type"])["file"]
            ?: return@post call.respondText("No sound", status = HttpStatusCode.BadRequest)
        camera.soundBytes += sound.size
        camera.soundReceivedAt = Instant.now()
        call.respondText("OK")
    }
    get("/activateuserscenario") {
        val user = call.videoUser(model) ?: return@get
        if (!call.allowed(user, "CanRunUserScenarios")) return@get
        val camera = call.cameraOrNull(model) ?: return@get
        val scenario = camera.scenarios.firstOrNull { it.id.equals(call.q("scenarioId"), ignoreCase = true) }
            ?: return@get call.respondText("Scenario not found", status = HttpStatusCode.NotFound)
        model.extraEvents += Event(EventKind.UserAlarm, camera, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS),
            "Scenario: ${scenario.name}", initiator = 3)
        call.respondText("OK")
    }

    // view grids: the tree (4.3.0 and later), the list, and the older command
    fun grid(grid: Model.Grid, withCells: Boolean = true) = mapOf("Id" to grid.id, "Name" to grid.name,
        "Cells" to if (!withCells) emptyList() else grid.cameraIds.mapIndexed { i, id -> mapOf("Position" to i, "CameraId" to id) })
    get("/webapi/grid_profiles/tree") {
        call.videoUser(model) ?: return@get
        fun folder(f: Model.GridFolder): Map<String, Any?> = mapOf("Id" to f.id, "Name" to f.name,
            "Folders" to model.gridFolders.filter { it.parentId == f.id }.map { folder(it) },
            "Profiles" to model.grids.filter { it.folderId == f.id }.map { grid(it) })
        call.respondJson(mapOf("Folders" to model.gridFolders.filter { it.parentId == null }.map { folder(it) },
            "Profiles" to model.grids.filter { it.folderId == null }.map { grid(it) }))
    }
    get("/webapi/grid_profiles") {
        call.videoUser(model) ?: return@get
        call.respondJson(model.grids.map { grid(it) })
    }
    get("/command") {
        call.videoUser(model) ?: return@get
        if (call.q("type") != "getprofiles") return@get call.respondText("Unknown command", status = HttpStatusCode.BadRequest)
        call.respondJson(model.grids.map { grid(it, withCells = call.q("withgrids")?.toBoolean() ?: false) })
    }
    get("/webapi/cameras") {
        call.videoUser(model) ?: return@get
        val withWatermark = call.q("include") == "watermark"
        call.respondJson(model.cameras.map {
            mapOf("ChannelId" to it.id, "ChannelName" to it.name) + if (withWatermark) mapOf("WatermarkSettings" to model.watermark(it)) else emptyMap()
        })
    }
    get("/webapi/monitoring/settings") {
        val user = call.videoUser(model) ?: return@get
        if ("CanAccessMonitoringServer" !in user.rights) return@get call.respondJson(mapOf("MonitoringEnabled" to false))
        call.respondJson(mapOf(
            "MonitoringEnabled" to true, "Password" to model.monitoringPassword, "MonitoringUrl" to model.monitoringUrl,
            "MonitoringNewServerEnabled" to true, "IncludeAllServers" to true, "ServerIds" to listOf(model.serverId),
            "MonitoringPushIntervalSeconds" to 60, "ProxySettings" to mapOf("ProxyServerEnabled" to false, "ProxyServerId" to null),
        ))
    }
    get("/mobilepush") {
        val user = call.videoUser(model) ?: return@get
        if (!call.allowed(user, "CanReceiveMobilePush")) return@get
        val deviceId = call.q("id") ?: return@get call.respondText("No device id", status = HttpStatusCode.BadRequest)
        val key = "$deviceId/${user.name}"
        when (call.q("mode")) {
            "SubscribeDevice" -> model.mobilePush[key] = Model.MobilePush(deviceId,
                call.q("token")?.substringAfter("__gms__") ?: "", user.name, call.q("devicename") ?: "")
            "UnsubscribeDevice" -> model.mobilePush.remove(key)
            else -> return@get call.respondText("Unknown mode", status = HttpStatusCode.BadRequest)
        }
        call.respondText("OK")
    }
}

/** The stream size: the asked size, kept within the stream's own (Main 1280x720, Alternative 640x360, else 640x480). */
internal fun frameSize(streamType: String?, width: Int?, height: Int?): Pair<Int, Int> {
    val (sw, sh) = when (streamType?.lowercase()) { "main" -> 1280 to 720; "alternative" -> 640 to 360; else -> 640 to 480 }
    val w = width?.takeIf { it > 0 } ?: sw
    val h = height?.takeIf { it > 0 } ?: sh
    val scale = minOf(1.0, sw.toDouble() / w, sh.toDouble() / h)
    return (w * scale).toInt() to (h * scale).toInt()
}

/** Live pictures, or archive ones from a time at a speed; null once the archive ends that way. */
internal class Playback(private val model: Model, private val camera: Camera, start: Instant?, val speed: Double?, private val forward: Boolean, private val fps: Int) {
    private var archiveTime: Instant? = start?.let { model.seek(camera, it, forward) }

    fun next(): Instant? {
        if (speed == null) return Instant.now()
        val time = archiveTime ?: return null
        val step = (1000.0 / fps * speed).toLong().coerceAtLeast(1)
        archiveTime = model.seek(camera, if (forward) time.plusMillis(step) else time.minusMillis(step), forward)
        return time
    }
}

/** One part of the frame stream in the format HttpFramesParser reads. */
private fun part(jpeg: ByteArray, headers: String, type: String = "image/jpeg"): ByteArray =
    "--frame\r\nContent-Type: $type\r\nContent-Length: ${jpeg.size}\r\n$headers\r\n".toByteArray() + jpeg + "\r\n".toByteArray()

private suspend fun ApplicationCall.frames(model: Model) {
    videoUser(model) ?: return
    val camera = cameraOrNull(model) ?: return
    val (width, height) = frameSize(q("streamtype"), q("resolutionX")?.toIntOrNull(), q("resolutionY")?.toIntOrNull())
    val archive = q("mode") == "archive"
    val start = parseTime(q("startTime"))
    if (archive && start == null) return respondText("No start time", status = HttpStatusCode.BadRequest)
    val streamType = ContentType.parse("multipart/x-mixed-replace; boundary=frame")

    if (q("oneframeonly") == "true") {
        val time = if (!archive) Instant.now() else model.seek(camera, start!!, true) ?: model.seek(camera, start, false)
            ?: return respondText("No archive at that time", status = HttpStatusCode.NotFound)
        val jpeg = Frames.camera(model, camera, time, width, height, archiveSpeed = if (archive) 1.0 else null)
        // the one-frame loader parses Timestamp with milliseconds (DateTimeFormatHelper.fromFormattedString)
        return respondBytes(part(jpeg, "Timestamp: ${time.format(requestTime)}\r\n"), streamType)
    }

    val fps = q("fps")?.toIntOrNull()?.coerceIn(1, 25) ?: 10
    val speed = q("speed")?.toDoubleOrNull() ?: 1.0
    val forward = q("isForward")?.toBoolean() ?: true
    val playback = Playback(model, camera, if (archive) start else null, if (archive) speed else null, forward, fps)
    respondBytesWriter(streamType) {
        while (true) {
            val began = System.currentTimeMillis()
            val time = playback.next() ?: break
            val jpeg = Frames.camera(model, camera, time, width, height, archiveSpeed = if (archive) (if (forward) speed else -speed) else null)
            // the stream listener parses Timestamp as "dd.MM.yyyy H:mm:ss"
            writeFully(part(jpeg, "Timestamp: ${time.format(streamTime)}\r\n"))
            // live sound asked for with sound=on: G.711 µ-law for the frame's span, as its own part
            if (!archive && q("sound") == "on" && camera.sound && !camera.soundBroken)
                writeFully(part(Frames.sound(camera, time, 1000 / fps), "Timestamp: ${time.format(streamTime)}\r\n", "audio/basic"))
            flush()
            delay((1000L / fps - (System.currentTimeMillis() - began)).coerceAtLeast(1))
        }
        // end of the archive: a text/html part, then the connection stays open (a closed one is
        // asked again at once) with a blank line now and then until the app lets it go
        val end = "The end of the archive".toByteArray()
        writeFully("--frame\r\nContent-Type: text/html\r\nContent-Length: ${end.size}\r\n\r\n".toByteArray() + end + "\r\n".toByteArray())
        flush()
        repeat(300) {
            delay(2000)
            writeFully("\r\n".toByteArray())
            flush()
        }
    }
}

private suspend fun ApplicationCall.events(model: Model, alarmsOnly: Boolean) {
    val user = videoUser(model) ?: return
    if (!allowed(user, "CanAccessUnifiedLog")) return
    val body = runCatching { Json.parseToJsonElement(receiveText()).jsonObject }.getOrNull()
        ?: return respondText("Bad request", status = HttpStatusCode.BadRequest)
    fun list(key: String) = (body[key] as? JsonArray)?.map { it.jsonPrimitive.content }?.takeIf { it.isNotEmpty() }
    val cameraIds = list("CameraIds")
    val typeIds = list("EventIds")?.map { it.lowercase() }
    val categories = list("EventCategories")?.mapNotNull { it.toIntOrNull() }
    val initiators = list("EventInitiatorTypes")?.mapNotNull { it.toIntOrNull() }
    val from = parseTime(body["StartTimeUtc"]?.jsonPrimitive?.content) ?: model.recordingSince
    val to = parseTime(body["EndTimeUtc"]?.jsonPrimitive?.content) ?: Instant.now()
    val fromBegin = body["IsSearchFromBegin"]?.jsonPrimitive?.booleanOrNull ?: false
    val limit = body["SearchLimitCount"]?.jsonPrimitive?.intOrNull?.takeIf { it > 0 } ?: Int.MAX_VALUE
    val short = q("shortevent")?.toBoolean() ?: false

    val events = model.cameras.filter { cameraIds == null || it.id in cameraIds }
        .flatMap { model.events(it, from, to) }
        .filter { typeIds == null || it.kind.typeId.lowercase() in typeIds }
        .filter { categories == null || it.kind.category in categories }
        .filter { initiators == null || it.initiator in initiators }
        .filter { !alarmsOnly || it.kind.category == 1 }
        .let { if (fromBegin) it.sortedBy { e -> e.time } else it.sortedByDescending { e -> e.time } }
        .take(limit)
    // the app's parser (ServerResponseSerializer.parseArchiveEvents) reads a bare array
    respondJson(events.map { e ->
        mapOf(
            "EventId" to e.kind.typeId, "EventDescription" to e.kind.description, "EventCategory" to e.kind.category,
            "EventInitiatorType" to e.initiator, "EventComment" to e.comment, "ChannelId" to e.camera.id,
            "ChannelName" to e.camera.name, "Timestamp" to e.time.format(isoTime),
            "Event" to if (short) null else special(model, e),
        )
    })
}

/** The face or plate detail that the app decodes as FaceDetectedEvent / AutoPlateDetectedEvent. */
private fun special(model: Model, e: Event): JsonObject? {
    val subject = e.subject ?: return null
    val (left, top, width, height) = e.box ?: listOf(0.0, 0.0, 0.0, 0.0)
    val common = mapOf("Left" to left, "Top" to top, "Width" to width, "Height" to height, "IsIdentified" to true,
        "AdditionalInfo" to "", "EventName" to e.comment)
    return json(when (e.kind) {
        EventKind.FaceDetected -> {
            val person = model.persons.first { "${it.first} ${it.second}" == subject }
            common + mapOf("FaceId" to uuid("face-$subject"), "EventTime" to e.time.format(isoTime), "LastName" to person.first,
                "FirstName" to person.second, "Patronymic" to "", "Age" to 30 + person.first.length, "Gender" to person.third,
                "Similarity" to 0.93, "Groups" to listOf("Staff"), "FaceImageBase64" to Frames.crop(subject, plate = false),
                "Emotion" to 1, "ExternalId" to "", "GroupColors" to mapOf("Staff" to "#3C8D5A"))
        }
        else -> common + mapOf("PlateText" to subject, "PlateTextFormat" to "", "Speed" to 20.0, "Reliability" to 0.97,
            "LastName" to "", "FirstName" to "", "Patronymic" to "", "CarBrand" to "", "CarColor" to "", "Groups" to emptyList<String>(),
            "Direction" to 1, "ParkingTimeSec" to 0.0, "ParkingTimeExceeded" to false, "CurrentParkingCount" to -1,
            "CapacityExceeded" to false, "PlateImageBase64" to Frames.crop(subject, plate = true))
    }).jsonObject
}
