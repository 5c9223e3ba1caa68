// Stands in for the services beside the video server, each under its own path: the account service
// (/auth/api/v1/<command>, auth/data/AuthServiceImpl), the push service (/push/api/deviceinfo,
// PushNotificationService), the feedback service (/feedback/api/feedback, FeedbackServiceImpl) and
// the monitoring service (/monitoring/api/GetFilteredInfo and GetWithFilter, health/data).
package com.valradex.mobile.stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.lang.management.ManagementFactory
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The services' own Basic login (root), which the app sends with a fixed password. */
private fun ApplicationCall.serviceLogin(): Boolean = request.headers["Authorization"]?.takeIf { it.startsWith("Basic ") }
    ?.let { runCatching { String(Base64.getDecoder().decode(it.substring(6).trim())) }.getOrNull() }
    ?.substringBefore(':') == "root"

private suspend fun ApplicationCall.status(code: HttpStatusCode, text: String = code.description) = respondText(text, status = code)

internal fun Route.services(model: Model) {
    post("/auth/api/v1/{command}") {
        if (!call.serviceLogin()) return@post call.status(HttpStatusCode.Forbidden)
        val command = call.parameters["command"]
        if (command == "userdata") {
            val account = model.accounts[call.q("email")] ?: return@post call.status(HttpStatusCode.NotFound)
            account.userData = runCatching { Json.parseToJsonElement(call.receiveText()).jsonObject }.getOrNull()
                ?: return@post call.status(HttpStatusCode.BadRequest)
            return@post call.status(HttpStatusCode.OK, "")
        }
        val form = parseMultipart(call.receive<ByteArray>(), call.request.headers["Content-Type"]).mapValues { String(it.value) }
        val email = form["email"] ?: return@post call.status(HttpStatusCode.BadRequest)
        val account = model.accounts[email]
        // the e-mailed code is good for ten minutes
        fun codeOk() = model.codes[email]?.let { (code, at) -> code == form["passcode"] && Duration.between(at, Instant.now()).toMinutes() < 10 } == true
        when (command) {
            "authorize" -> when {
                account == null -> call.status(HttpStatusCode.NotFound)
                account.password != form["password"] -> call.status(HttpStatusCode.Unauthorized)
                else -> call.respondText(JsonObject((account.userData ?: JsonObject(emptyMap())) + mapOf(
                    "name" to JsonPrimitive(account.name), "phone" to JsonPrimitive(account.phone), "useAds" to JsonPrimitive(account.ads),
                )).toString(), ContentType.Application.Json)
            }
            "generatecode" -> when {
                form["mode"] == "0" && account != null -> call.status(HttpStatusCode.Conflict)
                form["mode"] != "0" && account == null -> call.status(HttpStatusCode.NotFound)
                else -> {
                    val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
                    model.codes[email] = code to Instant.now()
                    // The code is not e-mailed, as the account service's codes are, but only
                    // printed to stdout and kept in model.codes with the time it was made.
                    // StubServer.accountCode reads it back from there, and codeOk accepts it for
                    // ten minutes.
                    println("account service: code for $email is $code")
                    call.status(HttpStatusCode.OK, "")
                }
            }
            "createuser" -> when {
                account != null -> call.status(HttpStatusCode.Conflict)
                !codeOk() -> call.status(HttpStatusCode.PaymentRequired)
                else -> {
                    model.codes.remove(email)
                    model.accounts[email] = Account(form["password"] ?: "", ads = form["isAdsEnabled"].toBoolean())
                    call.status(HttpStatusCode.OK, "")
                }
            }
            "updatepassword", "remove" -> when {
                account == null -> call.status(HttpStatusCode.NotFound)
                !codeOk() -> call.status(HttpStatusCode.PaymentRequired)
                else -> {
                    model.codes.remove(email)
                    if (command == "remove") model.accounts.remove(email) else account.password = form["password"] ?: account.password
                    call.status(HttpStatusCode.OK, "")
                }
            }
            "updateauthdata" -> when {
                account == null -> call.status(HttpStatusCode.NotFound)
                account.password != form["password"] -> call.status(HttpStatusCode.Unauthorized)
                else -> {
                    account.name = form["name"] ?: ""
                    account.phone = form["phone"] ?: ""
                    account.ads = form["isAdsActive"].toBoolean()
                    call.status(HttpStatusCode.OK, "")
                }
            }
            else -> call.status(HttpStatusCode.BadRequest)
        }
    }

    post("/push/api/deviceinfo") {
        if (!call.serviceLogin()) return@post call.status(HttpStatusCode.Unauthorized)
        val info = runCatching { Json.parseToJsonElement(call.receiveText()).jsonObject }.getOrNull()
        val deviceId = info?.get("DeviceId")?.jsonPrimitive?.content ?: return@post call.status(HttpStatusCode.BadRequest)
        model.pushDevices[deviceId] = info
        call.status(HttpStatusCode.OK, "")
    }

    post("/feedback/api/feedback") {
        val parts = parseMultipart(call.receive<ByteArray>(), call.request.headers["Content-Type"])
        if ("message" !in parts) return@post call.status(HttpStatusCode.BadRequest)
        model.feedback += parts
        call.status(HttpStatusCode.OK, "")
    }

    post("/monitoring/api/GetFilteredInfo") {
        if (!call.monitoringLogin(model)) return@post
        val body = runCatching { Json.parseToJsonElement(call.receiveText()).jsonObject }.getOrNull()
        val servers = (body?.get("AvailableServers") as? JsonArray)?.map { it.jsonPrimitive.content }
        val channels = (body?.get("AvailableChannels") as? JsonArray)?.map { it.jsonPrimitive.content }
        val list = if (servers == null || model.serverId in servers) listOf(serverInfo(model, channels)) else emptyList()
        call.respondText(json(mapOf("Servers" to list)).toString(), ContentType.Application.Json)
    }
    get("/monitoring/api/GetWithFilter") {
        if (!call.monitoringLogin(model)) return@get
        val filter = runCatching { Json.parseToJsonElement(call.q("jsonData") ?: "{}").jsonObject }.getOrNull() ?: JsonObject(emptyMap())
        fun ids(key: String) = (filter[key] as? JsonArray)?.map { it.jsonPrimitive.content }?.takeIf { it.isNotEmpty() }
        fun int(key: String) = filter[key]?.jsonPrimitive?.intOrNull
        val servers = ids("Servers")
        val cameras = ids("Cameras")
        val problem = filter["ProblemId"]?.jsonPrimitive?.takeIf { it.isString }?.content
        val day = if (int("Year") != null) LocalDate.of(int("Year")!!, int("Month") ?: 12, int("Day") ?: 1) else null
        val events = monitoringEvents(model)
            .filter { servers == null || model.serverId in servers }
            .filter { cameras == null || it.camera.id in cameras }
            .filter { problem == null || it.typeId.equals(problem, ignoreCase = true) }
            .filter { day == null || !LocalDate.ofInstant(it.time, ZoneOffset.UTC).isAfter(day) }
            .filter { (int("LastIndex") ?: -1) < 0 || it.index < int("LastIndex")!! } // a negative index asks for the newest page
            .sortedByDescending { it.index }
            .take(int("Count") ?: 50)
        // the app's parser (ExternalResponseSerializer.parseGetWithFilterResponse) reads a bare array
        call.respondText(json(events.map {
            mapOf("Index" to it.index, "Id" to uuid("monitoring-event-${it.index}"), "LocalizedMessage" to it.message,
                "LocalTime" to it.time.plusSeconds((model.timeZoneOffset * 3600).toLong()).format(streamTime),
                "TimeUtc" to it.time.format(isoTime), "ServerNameAndAddress" to "${model.serverName} (127.0.0.1:${model.port})")
        }).toString(), ContentType.Application.Json)
    }
}

/** login=root and pass = SHA-1 of the monitoring password the video server hands out. */
private suspend fun ApplicationCall.monitoringLogin(model: Model): Boolean =
    (q("login") == "root" && q("pass") == sha1Hex(model.monitoringPassword)).also {
        if (!it) respondText(json(mapOf("Error" to "Wrong login or password")).toString(), ContentType.Application.Json, HttpStatusCode.Unauthorized)
    }

private class MonitoringEvent(val index: Int, val typeId: String, val camera: Camera, val time: Instant, val message: String)

/**
 * The monitoring service's log, every three hours since recording began: a sound error of each camera whose sound is
 * broken, a frame saving error of each camera that records no archive.
 */
private fun monitoringEvents(model: Model): List<MonitoringEvent> {
    val now = Instant.now()
    return model.cameras.filter { it.soundBroken || !it.archive }.flatMap { camera ->
        generateSequence(model.recordingSince.plus(Duration.ofMinutes(17))) { it.plus(Duration.ofHours(3)) }.takeWhile { it <= now }
            .map { camera to it }
    }.sortedBy { it.second }.mapIndexed { i, (camera, time) ->
        if (camera.soundBroken) MonitoringEvent(i + 1, "C2E1D166-7E3B-4912-8FCC-29805282F2C5", camera, time, "Camera ${camera.name}: no sound")
        else MonitoringEvent(i + 1, "cd0b08c4-7628-4187-a271-41e6d5e7e242", camera, time, "Camera ${camera.name}: frames not saved")
    }
}

/** One server as the monitoring service sees it: state, load, connected clients, cameras and their streams. */
private fun serverInfo(model: Model, channels: List<String>?): Map<String, Any?> {
    val runtime = Runtime.getRuntime()
    val load = (ManagementFactory.getOperatingSystemMXBean().systemLoadAverage / runtime.availableProcessors() * 100).coerceIn(0.0, 100.0)
    val recentClients = model.clients.values.filter { Duration.between(it.seenAt, Instant.now()).toMinutes() < 5 }
    return mapOf(
        "ServerId" to model.serverId, "ServerName" to model.serverName, "ServerUrl" to "http://127.0.0.1:${model.port}",
        "ServerInfo" to mapOf(
            "ServerVersion" to model.version, "ServerEdition" to "Linux", "ServerState" to "Active",
            "ArchiveSizeMb" to model.cameras.sumOf { c -> model.fragments(c, model.recordingSince, Instant.now()).sumOf { Duration.between(it.start, it.end).seconds } } * 0.5,
            "ArchiveDepthDays" to Duration.between(model.recordingSince, Instant.now()).toHours() / 24.0,
            "ArchiveWriteSpeedMBps" to model.cameras.count { it.archive } * 0.5,
            "UptimeHours" to Duration.between(model.startedAt, Instant.now()).seconds / 3600.0,
            "Clients" to recentClients.map { mapOf("Ip" to it.ip, "User" to it.user, "ClientType" to 2) },
            "Cameras" to model.cameras.filter { channels == null || it.id in channels }.map { c ->
                mapOf("Id" to c.id, "Name" to c.name, "ReceiveVideoMbps" to 4.0, "ReceiveAltVideoMbps" to 1.0,
                    "WriteVideoMbps" to if (c.archive) 4.0 else 0.0, "Status" to if (c.soundBroken) "ErrorSound" else "Ok",
                    "StreamsStatuses" to mapOf("Main" to mapOf("IsEnabled" to true, "VideoMbps" to 4.0),
                        "Alternative" to mapOf("IsEnabled" to true, "VideoMbps" to 1.0)))
            },
            "Problems" to mapOf("LicenseProblem" to false, "NoConfigSynchronization" to false, "SubSystemsOverload" to (load > 90),
                "ReservedModeActivated" to false, "ArchiveErrors" to mapOf("ErrorDb" to false, "ErrorFrameSaving" to false,
                    "ErrorAllDrives" to false, "ErrorFramesShrinked" to false, "BadSmartStatus" to false)),
        ),
        "ComputerInfo" to mapOf("RamMb" to (runtime.totalMemory() - runtime.freeMemory()) / 1048576.0,
            "TotalRamMb" to runtime.maxMemory() / 1048576.0, "Cpu" to load),
    )
}
