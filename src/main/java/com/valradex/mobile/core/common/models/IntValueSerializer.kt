/*
 * Maps IntValue to and from a bare JSON number, not an object with a value field.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object IntValueSerializer : KSerializer<IntValue> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("IntValue")

    override fun deserialize(decoder: Decoder): IntValue {
        // Decoding works only for JSON; other decoders fail here.
        require(decoder is JsonDecoder)
        val jsonPrimitive = decoder.decodeJsonElement().jsonPrimitive
        // A primitive such as 5 gives IntValue(5); objects, arrays or non-integer text throw.
        return IntValue(jsonPrimitive.int)
    }

    override fun serialize(encoder: Encoder, value: IntValue) {
        // Writes only the number, so IntValue(5) encodes as 5.
        encoder.encodeInt(value.value)
    }
}
