/*
 * Turns a server reply wrapper into the matching ServerResponse subtype, and encodes responses by
 * handing them to each subtype's own serializer. The wrapper is a JSON object whose "jsonBody"
 * field holds the real payload as a string and whose "tag" names the request class. deserialize
 * reads the wrapper, pulls out both fields and picks a parser from the tag. Bodies that arrive as
 * bare arrays go through private helpers that wrap the list in a response object. All parsing
 * shares one lenient Json instance.
 */
package com.valradex.mobile.network.domain

import com.valradex.mobile.network.domain.http.system.ArchiveEventsRequest
import com.valradex.mobile.network.domain.http.system.ArchiveEventsResponse
import com.valradex.mobile.network.domain.http.system.GetProfilesRequest
import com.valradex.mobile.network.domain.rest.ArchiveDaysRequest
import com.valradex.mobile.network.domain.rest.ArchiveDaysResponse
import com.valradex.mobile.network.domain.rest.CameraWithWatermarkDto
import com.valradex.mobile.network.domain.rest.FolderDto
import com.valradex.mobile.network.domain.rest.GridProfilesRequest
import com.valradex.mobile.network.domain.rest.GridProfilesResponse
import com.valradex.mobile.network.domain.rest.GridProfilesTreeRequest
import com.valradex.mobile.network.domain.rest.MonitoringSettingsRequest
import com.valradex.mobile.network.domain.rest.MonitoringSettingsResponse
import com.valradex.mobile.network.domain.rest.ProfileDto
import com.valradex.mobile.network.domain.rest.WatermarkSettingsRequest
import com.valradex.mobile.network.domain.rest.WatermarkSettingsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ServerResponseSerializer : KSerializer<ServerResponse> {

    /**
     * Unknown keys are skipped, and lenient input is accepted. Nulls or unknown enum values for
     * non-null fields that have defaults fall back to those defaults, and default values are
     * written when encoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
    }

    /**
     * Reuses the polymorphic descriptor for ServerResponse.
     */
    override val descriptor: SerialDescriptor = PolymorphicSerializer(ServerResponse::class).descriptor

    override fun deserialize(decoder: Decoder): ServerResponse {
        // Works only with JSON formats; any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()

        // The body is a JSON document carried as a string value. A wrapper that is not an object,
        // or a non-primitive jsonBody, makes the accessors throw.
        val jsonBody = element
            .jsonObject["jsonBody"]
            ?.jsonPrimitive?.content
            ?: throw SerializationException("jsonBody is null")

        // The request class name is used as the tag to pick the response type
        val requestType = element
            .jsonObject["tag"]
            ?.jsonPrimitive?.content

        // Tags are compared with fully qualified JVM class names. A missing tag gives null and
        // lands in the else branch. GridProfilesRequest and GetProfilesRequest share the same list
        // parser.
        return when (requestType) {
            GridProfilesRequest::class.java.name -> parseProfilesList(jsonBody)
            GridProfilesTreeRequest::class.java.name ->
                json.decodeFromString(GridProfilesResponse.serializer(), jsonBody)
            GetProfilesRequest::class.java.name -> parseProfilesList(jsonBody)
            ArchiveDaysRequest::class.java.name ->
                json.decodeFromString(ArchiveDaysResponse.serializer(), jsonBody)
            ArchiveEventsRequest::class.java.name -> parseArchiveEvents(jsonBody)
            WatermarkSettingsRequest::class.java.name -> parseWatermarkSettings(jsonBody)
            MonitoringSettingsRequest::class.java.name -> json.decodeFromString(MonitoringSettingsResponse.serializer(), jsonBody)
            else -> throw SerializationException("Unknown requestType: $requestType")
        }
    }

    override fun serialize(encoder: Encoder, value: ServerResponse) {
        when (value) {
            is GridProfilesResponse -> encoder.encodeSerializableValue(GridProfilesResponse.serializer(), value)
            is ArchiveDaysResponse -> encoder.encodeSerializableValue(ArchiveDaysResponse.serializer(), value)
            is ArchiveEventsResponse -> encoder.encodeSerializableValue(ArchiveEventsResponse.serializer(), value)
            is MonitoringSettingsResponse -> encoder.encodeSerializableValue(MonitoringSettingsResponse.serializer(), value)
            is WatermarkSettingsResponse -> encoder.encodeSerializableValue(WatermarkSettingsResponse.serializer(), value)
        }
    }

    private fun parseProfilesList(jsonBody: String): GridProfilesResponse {
        // Drop everything before the profiles array
        val startIndex = jsonBody.indexOf('[')
        // For a body such as `x[{...}]`, this cuts it down to `[{...}]`. If there is no '[',
        // startIndex is -1 and removeRange throws IndexOutOfBoundsException.
        val profilesJson = jsonBody.removeRange(0, startIndex)

        val profilesList = json.decodeFromString<ArrayList<ProfileDto>>(profilesJson)

        // List-style replies carry no folders, so Folders is always empty here.
        return GridProfilesResponse(
            Folders = arrayListOf<FolderDto>(),
            Profiles = profilesList
        )
    }

    private fun parseArchiveEvents(jsonBody: String): ArchiveEventsResponse {
        // The body must be a bare JSON array of events.
        val eventsList = json.decodeFromString<List<ArchiveEventsResponse.ArchiveEvent>>(jsonBody)
        return ArchiveEventsResponse(archiveEvents = eventsList)
    }

    private fun parseWatermarkSettings(jsonBody: String): WatermarkSettingsResponse {
        // Leading and trailing whitespace is removed before the array is decoded.
        val trimmed = jsonBody.trim()
        val list = json.decodeFromString<List<CameraWithWatermarkDto>>(trimmed)
        return WatermarkSettingsResponse(camerasWithWatermarkDto = list)
    }

}
