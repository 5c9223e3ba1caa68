// Stands in for the cameras' pictures and sound: JPEG frames drawn from the model (camera name and
// time on the camera's colour, live or archive, PTZ position, events around that time), face and
// plate crops, and G.711 mu-law sound.
package com.valradex.mobile.stubs.server

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

internal object Frames {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    private fun jpeg(width: Int, height: Int, draw: (Graphics2D) -> Unit): ByteArray {
        val image = BufferedImage(width.coerceAtLeast(16), height.coerceAtLeast(16), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        draw(g)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** The picture of a camera at a time, live or from the archive (speed < 0 plays back). */
    fun camera(model: Model, camera: Camera, time: Instant, width: Int, height: Int, archiveSpeed: Double? = null, timestamps: Boolean = true): ByteArray =
        jpeg(width, height) { g ->
            val w = width.coerceAtLeast(16); val h = height.coerceAtLeast(16)
            g.color = camera.color
            g.fillRect(0, 0, w, h)
            // a bar that crosses the picture every two seconds of its time
            g.color = camera.color.brighter()
            g.fillRect((time.toEpochMilli() % 2000 * w / 2000).toInt(), 0, w / 40 + 1, h)
            val lines = mutableListOf<String>()
            lines += if (archiveSpeed == null) "LIVE" else "ARCHIVE x${"%.1f".format(kotlin.math.abs(archiveSpeed))}" + if (archiveSpeed < 0) " back" else ""
            if (timestamps) lines += time.format(isoTime).replace('T', ' ') + " UTC"
            if (camera.ptz && archiveSpeed == null) {
                val p = camera.ptzState.also { it.update() }
                lines += "PTZ pan %.0f tilt %.0f zoom %.1fx focus %.0f".format(p.pan, p.tilt, p.zoom, p.focus)
            }
            if (archiveSpeed == null && Duration.between(camera.soundReceivedAt, time).seconds < 3) lines += "Speaker: ${camera.soundBytes / 16000} s received"
            val events = model.events(camera, time.minusSeconds(3), time.plusSeconds(3))
            events.forEach { lines += "${it.kind.description.removeSuffix("Event")}: ${it.subject ?: it.comment}" }
            g.color = Color.WHITE
            g.font = Font(Font.SANS_SERIF, Font.BOLD, h / 9)
            g.drawString(camera.name, w / 20, h / 6)
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, h / 18)
            lines.forEachIndexed { i, line -> g.drawString(line, w / 20, h / 6 + (i + 1) * h / 13) }
            g.stroke = BasicStroke((h / 120f).coerceAtLeast(1f))
            events.mapNotNull { it.box }.forEach { (l, t, bw, bh) ->
                g.color = Color.YELLOW
                g.drawRect((l * w).toInt(), (t * h).toInt(), (bw * w).toInt(), (bh * h).toInt())
            }
        }

    private val crops = ConcurrentHashMap<String, String>()

    /** Base64 JPEG of a face or plate crop, as FaceImageBase64 / PlateImageBase64 carry it. */
    fun crop(subject: String, plate: Boolean): String = crops.getOrPut(subject) {
        val bytes = if (plate) jpeg(160, 40) { g ->
            g.color = Color.WHITE; g.fillRect(0, 0, 160, 40)
            g.color = Color.BLACK; g.font = Font(Font.MONOSPACED, Font.BOLD, 26); g.drawString(subject, 12, 30)
        } else jpeg(96, 128) { g ->
            g.color = Color(0x30343A); g.fillRect(0, 0, 96, 128)
            g.color = Color(0xE0B090); g.fillOval(18, 16, 60, 80)
            g.color = Color.BLACK; g.font = Font(Font.SANS_SERIF, Font.BOLD, 18)
            g.drawString(subject.split(' ').joinToString("") { it.take(1) }, 34, 118)
        }
        Base64.getEncoder().encodeToString(bytes)
    }

    /** Sound of a camera from a time on: a tone of its own pitch, 8 kHz mu-law (G.711U). */
    fun sound(camera: Camera, from: Instant, millis: Int): ByteArray {
        val pitch = 300.0 + camera.index * 110
        val first = from.toEpochMilli() * 8
        return ByteArray(millis * 8) { i -> muLaw((sin(2 * PI * pitch * (first + i) / 8000) * 6000).toInt()) }
    }

    private fun muLaw(sample: Int): Byte {
        val sign = if (sample < 0) 0x80 else 0
        var magnitude = (if (sample < 0) -sample else sample).coerceAtMost(32635) + 0x84
        var exponent = 7
        var mask = 0x4000
        while (magnitude and mask == 0 && exponent > 0) { exponent--; mask = mask shr 1 }
        val mantissa = (magnitude shr (exponent + 3)) and 0x0F
        return (sign or (exponent shl 4) or mantissa).inv().toByte()
    }
}
