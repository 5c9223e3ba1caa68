/*
 * Reads a StringValue from any JSON primitive's text and always writes it back as a JSON string.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object StringValueSerializer : KSerializer<StringValue> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("StringValue")

    override fun deserialize(decoder: Decoder): StringValue {
        // Only JSON input is accepted; other decoders fail here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val element = decoder.decodeJsonElement()

        // content gives unquoted text for any primitive, so 42 becomes "42"; an object or array
        // fails in jsonPrimitive.
        return StringValue(element.jsonPrimitive.content)
    }


    override fun serialize(encoder: Encoder, value: StringValue) {
        // A number read in as 42 is written back as the string "42".
        encoder.encodeString(value.value)
    }
}
