// Stands in for what the hosts behind the app keep: the video server's cameras in folders, its
// users and their rights, view grids, the archive recorded in fragments over the last days, camera
// events, PTZ positions, received sound and push subscriptions; the account service's accounts and
// e-mailed codes; the push service's devices; the feedback service's reports; the monitoring
// service's view of the server.
package com.valradex.mobile.stubs.server

import java.awt.Color
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject

internal class Scenario(val id: String, val name: String, val needConfirmation: Boolean)

internal class Folder(val id: String, val name: String, val parentId: String?)

internal class Camera(
    val index: Int,
    val name: String,
    val folderId: String?,
    val color: Color,
    val ptz: Boolean = false,
    val sound: Boolean = false,
    val soundBroken: Boolean = false,
    val transmitSound: Boolean = false,
    val archive: Boolean = true,
    val watermark: Boolean = false,
    val plates: Boolean = false,
    val scenarios: List<Scenario> = emptyList(),
) {
    val id: String = uuid("camera-$index")
    val ptzState = PtzState()
    @Volatile var soundReceivedAt: Instant = Instant.EPOCH
    @Volatile var soundBytes = 0L
}

/** Pan and tilt in degrees, zoom as a factor, focus 0..100, each moving at its speed until stopped. */
internal class PtzState {
    var pan = 0.0; var tilt = 0.0; var zoom = 1.0; var focus = 50.0
    private var panSpeed = 0.0; private var tiltSpeed = 0.0; private var zoomSpeed = 0.0; private var focusSpeed = 0.0
    private var zoomStopAt = Instant.MAX; private var focusStopAt = Instant.MAX; private var moveStopAt = Instant.MAX
    private var updatedAt = Instant.now()
    val presets = listOf(Triple("Home", 0.0, 0.0), Triple("Door", -35.0, -10.0), Triple("Street", 60.0, 5.0))

    @Synchronized fun update(now: Instant = Instant.now()) {
        fun seconds(until: Instant) = Duration.between(updatedAt, minOf(now, until)).toMillis().coerceAtLeast(0) / 1000.0
        pan = (pan + panSpeed * 0.9 * seconds(moveStopAt) + 540) % 360 - 180
        tilt = (tilt + tiltSpeed * 0.45 * seconds(moveStopAt)).coerceIn(-90.0, 90.0)
        zoom = (zoom + zoomSpeed * 0.05 * seconds(zoomStopAt)).coerceIn(1.0, 20.0)
        focus = (focus + focusSpeed * seconds(focusStopAt)).coerceIn(0.0, 100.0)
        if (now >= moveStopAt) { panSpeed = 0.0; tiltSpeed = 0.0 }
        if (now >= zoomStopAt) zoomSpeed = 0.0
        if (now >= focusStopAt) focusSpeed = 0.0
        updatedAt = now
    }

    /** Runs one command of the app's /ptz requests; false when the command is unknown. */
    @Synchronized fun command(name: String, p: (String) -> Double?): Boolean {
        val now = Instant.now()
        update(now)
        when (name) {
            "gohome" -> { pan = 0.0; tilt = 0.0; zoom = 1.0 }
            "gotopreset" -> presets.getOrNull(p("presetindex")?.toInt() ?: -1)?.let { pan = it.second; tilt = it.third }
            "setautofocus" -> focus = 50.0
            "startchangefocus" -> { focusSpeed = p("speed") ?: 0.0; focusStopAt = now.plusMillis(p("stoptimeout")?.toLong() ?: 500) }
            // the app repeats startmove every 500 ms while the joystick is held: a move not repeated stops after a second
            "startmove" -> { panSpeed = p("panspeed") ?: 0.0; tiltSpeed = p("tiltspeed") ?: 0.0; moveStopAt = now.plusMillis(1000) }
            "move" -> { pan += p("panstep") ?: 0.0; tilt = (tilt + (p("tiltstep") ?: 0.0)).coerceIn(-90.0, 90.0) }
            "startzoom" -> { zoomSpeed = p("speed") ?: 0.0; zoomStopAt = now.plusMillis(p("stoptimeout")?.toLong() ?: 2000) }
            "zoom" -> zoom = (zoom + (p("zoomstep") ?: 0.0) / 10).coerceIn(1.0, 20.0)
            // moveto: the point (x, y) in a frame of width × height; showrect: the area (x, y, width, height) in a frameWidth × frameHeight frame
            "moveto", "showrect" -> {
                val rect = name == "showrect"
                val width = p(if (rect) "frameWidth" else "width") ?: PTZ_WIDTH.toDouble()
                val height = p(if (rect) "frameHeight" else "height") ?: PTZ_HEIGHT.toDouble()
                val x = (p("x") ?: 0.0) + if (rect) (p("width") ?: 0.0) / 2 else 0.0
                val y = (p("y") ?: 0.0) + if (rect) (p("height") ?: 0.0) / 2 else 0.0
                pan += (x / width - 0.5) * 60 / zoom
                tilt = (tilt - (y / height - 0.5) * 34 / zoom).coerceIn(-90.0, 90.0)
                if (rect) zoom = (zoom * width / (p("width") ?: width).coerceAtLeast(1.0)).coerceIn(1.0, 20.0)
            }
            "stop" -> { panSpeed = 0.0; tiltSpeed = 0.0; zoomSpeed = 0.0; focusSpeed = 0.0 }
            else -> return false
        }
        return true
    }

    companion object {
        const val PTZ_WIDTH = 1280
        const val PTZ_HEIGHT = 720
    }
}

internal class User(val name: String, private val password: String, val activeDirectory: Boolean, val rights: Set<String>) {
    /** What the app sends: MD5 hex for internal users; for AD ones the plain password over HTTP, Base64 over WS. */
    fun accepts(sent: String?, overWebSocket: Boolean): Boolean = when {
        sent == null -> false
        !activeDirectory -> sent.equals(md5Hex(password), ignoreCase = true)
        overWebSocket -> sent == Base64.getEncoder().encodeToString(password.toByteArray())
        else -> sent == password
    }
}

internal enum class EventKind(val typeId: String, val description: String, val category: Int) {
    MotionStart("EB0BB455-B85F-4AC4-851F-F30A11797579", "MotionStartEvent", 0),
    MotionEnd("E4B1F78D-35D6-4092-9FD8-72E66DE82E01", "MotionEndEvent", 0),
    FaceDetected("427F1CC3-2C2F-4F50-8865-56AE99C3610D", "FaceDetectedNotifyEvent", 0),
    PlateRecognized("C9D6D086-C965-4CF8-AEF6-85B3894E3A4A", "PlateRecognizedEvent", 0),
    NewAlarm("A8335A0F-2368-4D8D-AD67-D96A8D982974", "NewAlarmEvent", 1),
    UserAlarm("8B5110F3-57D9-48F5-B3A2-EC698C9CFF8D", "UserAlarmEvent", 1),
}

/** initiator: EventInitiator value (0 system, 3 user scenario); box: the face or plate, as frame fractions. */
internal class Event(
    val kind: EventKind,
    val camera: Camera,
    val time: Instant,
    val comment: String,
    val initiator: Int = 0,
    val subject: String? = null,
    val box: List<Double>? = null,
)

internal class Fragment(val slot: Long, val start: Instant, val end: Instant) {
    val id: String get() = uuid("fragment-$slot-${start.toEpochMilli()}")
}

internal class Account(var password: String, var name: String = "", var phone: String = "", var ads: Boolean = false) {
    /** The last UserDataDto the app uploaded (userdata), as JSON. */
    var userData: JsonObject? = null
}

internal class Model {
    /** The port the program is bound to, set once it listens. */
    @Volatile var port = 0
    /** While set, /exportarchive keeps its answer back, as a server still preparing a long export. */
    @Volatile var holdExports = false
    val startedAt: Instant = Instant.now()
    val serverId: String = uuid("server")
    val serverName = "Video server"
    /** The version the server reports (ServerVersion); a test may set an older one before the app connects. */
    @Volatile var version = "4.4.12"
    val revision = AtomicInteger(1)
    val timeZoneOffset = 0f

    val folders = listOf(
        Folder(uuid("folder-a"), "Building A", null),
        Folder(uuid("folder-out"), "Outdoor", null),
        Folder(uuid("folder-perimeter"), "Perimeter", uuid("folder-out")),
    )

    val cameras = listOf(
        Camera(0, "Entrance", folders[0].id, Color(0x2E5E9E), ptz = true, sound = true, transmitSound = true,
            scenarios = listOf(Scenario(uuid("scenario-door"), "Open the door", true), Scenario(uuid("scenario-light"), "Lights on", false))),
        Camera(1, "Lobby", folders[0].id, Color(0x3C8D5A)),
        Camera(2, "Parking", folders[1].id, Color(0x8E5B2A), sound = true, soundBroken = true, watermark = true, plates = true),
        Camera(3, "Gate", folders[2].id, Color(0x7A3E8E), plates = true),
        Camera(4, "Server room", null, Color(0x555F6B), archive = false),
    )

    fun camera(id: String?) = cameras.firstOrNull { it.id.equals(id, ignoreCase = true) }

    // the rights a user's group has, named as the config's UserGroup flags
    private val allRights = setOf(
        "CanGetTranscodedVideoFromMobileServer", "CanPTZ", "CanReceiveSound", "CanTransmitSound", "CanUseArchiveExport",
        "CanAccessUnifiedLog", "CanReceiveMobilePush", "CanRunUserScenarios", "CanAccessMonitoringServer",
    )
    val users = listOf(
        User("root", "root", false, allRights),
        User("operator", "operator", false, setOf("CanGetTranscodedVideoFromMobileServer", "CanReceiveSound", "CanAccessUnifiedLog", "CanReceiveMobilePush")),
        User("guest", "guest", false, emptySet()),
        User("aduser", "Adpass1", true, allRights - "CanAccessMonitoringServer"),
    )

    fun user(name: String?) = users.firstOrNull { it.name == name }

    class GridFolder(val id: String, val name: String, val parentId: String?)
    class Grid(val id: String, val name: String, val folderId: String?, val cameraIds: List<String>)

    val gridFolders = listOf(GridFolder(uuid("grid-folder-security"), "Security", null))
    val grids = listOf(
        Grid(uuid("grid-all"), "All cameras", null, cameras.map { it.id }),
        Grid(uuid("grid-building"), "Building A", gridFolders[0].id, cameras.filter { it.folderId == folders[0].id }.map { it.id }),
        Grid(uuid("grid-outdoor"), "Outdoor", gridFolders[0].id, listOf(cameras[2].id, cameras[3].id)),
    )

    // archive: from the start of the day three days ago, each hour records 45 minutes from a
    // per-camera offset; the fragment of the current hour grows until now
    val recordingSince: Instant = LocalDate.now(ZoneOffset.UTC).minusDays(3).atStartOfDay().toInstant(ZoneOffset.UTC)

    fun fragments(camera: Camera, from: Instant, to: Instant): List<Fragment> {
        if (!camera.archive) return emptyList()
        val now = Instant.now()
        val high = minOf(to, now)
        var slot = (Duration.between(recordingSince, maxOf(from, recordingSince)).toHours() - 1).coerceAtLeast(0)
        val result = mutableListOf<Fragment>()
        while (true) {
            val start = recordingSince.plus(Duration.ofHours(slot)).plus(Duration.ofMinutes(camera.index * 5L % 15))
            if (start >= high) break
            val end = minOf(start.plus(Duration.ofMinutes(45)), now)
            if (end > from) result += Fragment(slot, start, end)
            slot++
        }
        return result
    }

    /** The archive time to show for t: t itself when recorded, else the nearest recorded time that way, or null. */
    fun seek(camera: Camera, t: Instant, forward: Boolean): Instant? {
        val around = fragments(camera, t.minus(Duration.ofHours(2)), t.plus(Duration.ofHours(2)))
        if (around.any { t >= it.start && t < it.end }) return t
        return if (forward) fragments(camera, t, Instant.now()).firstOrNull { it.start > t }?.start
        else fragments(camera, recordingSince, t).lastOrNull { it.end <= t }?.end?.minusMillis(1)
    }

    val persons = listOf(
        Triple("Smith", "Anna", 2), Triple("Brown", "Peter", 1), Triple("Green", "Maria", 2),
    )
    private val plates = listOf("A123BC", "K777OX", "M456TT", "E001KX")
    val extraEvents = CopyOnWriteArrayList<Event>()

    /** The camera's events in [from, to]: motion in every fragment, faces, plates and alarms in some, plus those raised since. */
    fun events(camera: Camera, from: Instant, to: Instant): List<Event> {
        val result = mutableListOf<Event>()
        for (fragment in fragments(camera, from.minus(Duration.ofHours(1)), to)) {
            val slot = fragment.slot
            fun at(minutes: Long) = fragment.start.plus(Duration.ofMinutes(minutes))
            result += Event(EventKind.MotionStart, camera, at(10), "Motion in zone 1")
            result += Event(EventKind.MotionEnd, camera, at(12), "Motion in zone 1 ended")
            if (camera.index % 2 == 0 && slot % 3 == 0L) {
                val person = persons[(slot % persons.size).toInt()]
                result += Event(EventKind.FaceDetected, camera, at(20), "Face detected", subject = "${person.first} ${person.second}",
                    box = listOf(0.42, 0.18, 0.16, 0.3))
            }
            if (camera.plates && slot % 2 == 1L) {
                result += Event(EventKind.PlateRecognized, camera, at(25), "Plate recognized",
                    subject = plates[(slot % plates.size).toInt()], box = listOf(0.4, 0.7, 0.2, 0.08))
            }
            if (slot % 6 == camera.index % 6L) result += Event(EventKind.NewAlarm, camera, at(30), "Line crossing")
        }
        result += extraEvents.filter { it.camera == camera }
        val now = Instant.now()
        return result.filter { it.time >= from && it.time <= to && it.time <= now }.sortedBy { it.time }
    }

    // video server: who is connected, push subscriptions (/mobilepush), received sound
    class Client(val id: String, val user: String, val ip: String, @Volatile var seenAt: Instant)
    val clients = ConcurrentHashMap<String, Client>()
    class MobilePush(val deviceId: String, val token: String, val user: String, val deviceName: String)
    val mobilePush = ConcurrentHashMap<String, MobilePush>()

    // watermark of the cameras that have one (/webapi/cameras?include=watermark)
    fun watermark(camera: Camera): Map<String, Any?>? = if (!camera.watermark) null else mapOf(
        "IsEnabled" to true, "Opacity" to 0.5, "ColorCode" to "#FFD700", "IsDateAndTimeEnabled" to true,
        "IsUserNameEnabled" to true, "IsComputerNameEnabled" to false, "LocationMode" to 1,
    )

    // monitoring service settings kept by the video server
    val monitoringPassword = "monitor"
    val monitoringUrl get() = "http://localhost:$port/monitoring"

    // account service
    val accounts = ConcurrentHashMap(mapOf("demo@example.com" to Account("Demo1234", name = "Demo user")))
    val codes = ConcurrentHashMap<String, Pair<String, Instant>>()

    // push service: DeviceId → the last device info posted
    val pushDevices = ConcurrentHashMap<String, JsonObject>()

    // feedback service: every report received, its parts by name
    val feedback = CopyOnWriteArrayList<Map<String, ByteArray>>()
}

internal fun uuid(name: String): String = UUID.nameUUIDFromBytes(name.toByteArray()).toString()
