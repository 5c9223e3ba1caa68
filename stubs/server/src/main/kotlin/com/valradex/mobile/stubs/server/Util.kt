// Stands in for the wire habits the app's hosts share: the time texts the app sends and parses,
// JSON bodies, the multipart forms the app posts, and the hashes it makes of passwords.
package com.valradex.mobile.stubs.server

import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The app's request time text (DateTimeFormatHelper.getFormattedDateTimeForRequests), UTC. */
internal val requestTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss.SSS")

/** The frame stream's Timestamp header as HttpFramesListener parses it ("dd.MM.yyyy H:mm:ss"). */
internal val streamTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")

/** ISO local date-time, read by the app with DateTimeFormatter.ISO_DATE_TIME. */
internal val isoTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

internal fun Instant.format(formatter: DateTimeFormatter): String =
    LocalDateTime.ofInstant(this, ZoneOffset.UTC).format(formatter)

/** Reads the request time text, the same without milliseconds, or ISO (with or without offset). */
internal fun parseTime(text: String?): Instant? {
    val value = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    for (formatter in listOf(requestTime, streamTime, DateTimeFormatter.ISO_DATE_TIME)) {
        runCatching { return LocalDateTime.parse(value, formatter).toInstant(ZoneOffset.UTC) }
    }
    return null
}

/** .NET DateTime.ToBinary of a UTC time, as the push message's DateTime and fromBinary read it. */
internal fun Instant.toBinaryTicks(): Long =
    ((epochSecond + 62135596800L) * 10_000_000L + nano / 100) or 0x4000000000000000L

internal fun md5Hex(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

internal fun sha1Hex(text: String): String = hex(MessageDigest.getInstance("SHA-1").digest(text.toByteArray()))

private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

/** Maps, lists, strings, numbers, booleans and nulls to JSON. */
internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to json(v) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    else -> JsonPrimitive(value.toString())
}

/** Parts of a multipart/form-data body by name (the app's OkHttp and Ktor forms). */
internal fun parseMultipart(body: ByteArray, contentType: String?): Map<String, ByteArray> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"', ' ')?.takeIf { it.isNotEmpty() }
        ?: return emptyMap()
    val text = String(body, Charsets.ISO_8859_1)
    val parts = mutableMapOf<String, ByteArray>()
    for (chunk in text.split("--$boundary").drop(1)) {
        if (chunk.startsWith("--")) break
        val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
        val name = Regex("name=\"?([^\";\r\n]+)").find(chunk.substring(0, headerEnd))?.groupValues?.get(1) ?: continue
        parts[name] = chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
    return parts
}
