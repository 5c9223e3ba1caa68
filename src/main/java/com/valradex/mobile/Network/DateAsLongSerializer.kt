/*
 * Converts LocalDateTime to and from a string in the pattern dd.MM.yyyy HH:mm:ss, so the value is
 * described as a primitive STRING kind; both directions use the same pattern, so anything it
 * writes can be read back.
 */
package com.valradex.mobile.Network

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Класс сериализации времени
 */
object DateAsLongSerializer: KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Parsing fails with an exception when the text does not match the pattern exactly, for
        // example 05.03.2024 14:07:09 parses but 5.3.2024 14:07 does not.
        val tempVal = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").parse(decoder.decodeString())
        return LocalDateTime.from(tempVal)
    }
}
