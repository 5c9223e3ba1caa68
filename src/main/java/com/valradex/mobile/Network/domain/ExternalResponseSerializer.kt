/*
 * Decodes an external response envelope into the concrete response type it names. The input must
 * be a JSON object whose "tag" holds the fully qualified class name of the originating request and
 * whose "jsonBody" holds the payload as a string. That string is parsed a second time with the
 * private lenient Json instance. Encoding handles only the two known response types, each with its
 * own serializer.
 */
package com.valradex.mobile.network.domain

import com.valradex.mobile.network.domain.external.GetFilteredInfoRequest
import com.valradex.mobile.network.domain.external.GetFilteredInfoResponse
import com.valradex.mobile.network.domain.external.GetWithFilterRequest
import com.valradex.mobile.network.domain.external.GetWithFilterResponse

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ExternalResponseSerializer : KSerializer<ExternalResponse> {

    /**
     * Used for the inner jsonBody parse: unknown keys are skipped, unquoted values are accepted,
     * and nulls for non-null fields that have defaults fall back to the default.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
    }

    override val descriptor: SerialDescriptor =
        PolymorphicSerializer(ExternalResponse::class).descriptor

    override fun deserialize(decoder: Decoder): ExternalResponse {
        val raw = (decoder as JsonDecoder).decodeJsonElement()
        val jsonObject = raw.jsonObject
        // A missing or non-primitive jsonBody fails here even when the tag is valid.
        val jsonBody = jsonObject["jsonBody"]?.jsonPrimitive?.content
            ?: throw SerializationException("jsonBody is null")

        val requestType = raw.jsonObject["tag"]?.jsonPrimitive?.content

        return when (requestType) {
            // Matching uses the JVM class name, so renaming or moving a request class changes the
            // tag this branch expects.
            GetFilteredInfoRequest::class.java.name -> json.decodeFromString(
                GetFilteredInfoResponse.serializer(),
                jsonBody
            )

            GetWithFilterRequest::class.java.name -> parseGetWithFilterResponse(jsonBody)

            else -> throw SerializationException("Unknown requestType: $requestType")
        }
    }

    override fun serialize(encoder: Encoder, value: ExternalResponse) {
        when (value) {
            is GetFilteredInfoResponse -> encoder.encodeSerializableValue(GetFilteredInfoResponse.serializer(), value)
            is GetWithFilterResponse -> encoder.encodeSerializableValue(GetWithFilterResponse.serializer(), value)
        }
    }

    /**
     * The body is a bare JSON array, for example "[{...},{...}]", which becomes a two-element list
     * wrapped in GetWithFilterResponse.
     */
    private fun parseGetWithFilterResponse(jsonBody: String): GetWithFilterResponse {

        val contentListSerializer = ListSerializer(GetWithFilterResponse.MonitoringEventDto.serializer())

        val contentList = json.decodeFromString(contentListSerializer, jsonBody)

        return GetWithFilterResponse(contentList)
    }
}
