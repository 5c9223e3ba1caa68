/*
 * Writes an IntValue as a bare integer and reads it back from a JSON primitive, so no object
 * wrapper appears.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object IntValueSerializer : KSerializer<IntValue> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("IntValue")

    override fun serialize(encoder: Encoder, value: IntValue) {
        // IntValue(5) is written as the plain number 5.
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): IntValue {
        // Decoding needs the JSON format; any other decoder throws IllegalArgumentException here.
        require(decoder is JsonDecoder)
        // An object or array fails here because it is not a primitive.
        val jsonPrimitive = decoder.decodeJsonElement().jsonPrimitive
        // Content that is not a whole Int, such as 1.5, makes int throw.
        return IntValue(jsonPrimitive.int)
    }
}
