/*
 * Reads a StringValue from any JSON primitive and writes it back as a plain string. Decoding needs
 * a JSON decoder, while encoding works with any encoder.
 */
package com.valradex.mobile.Storage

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
        // Other formats fail here with IllegalArgumentException.
        require(decoder is JsonDecoder)

        val element = decoder.decodeJsonElement()

        // content gives the text of any primitive, so 42 becomes "42"; an object or array throws.
        return StringValue(element.jsonPrimitive.content)
    }

    override fun serialize(encoder: Encoder, value: StringValue) = encoder.encodeString(value.value)
}
