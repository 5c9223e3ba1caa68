/*
 * Carries raw stream type, format and rotation as nullable polymorphic values, keyed identically
 * for Gson and kotlinx.serialization.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads missing a key still deserialize.
 */
@Serializable
data class StreamDto(
    @SerializedName("StreamType")
    @Serializable(with = PolymorphicSerializer::class)
    var StreamType: PolymorphicValue? = null,
    @SerializedName("StreamFormat")
    @Serializable(with = PolymorphicSerializer::class)
    var StreamFormat: PolymorphicValue? = null,
    @SerializedName("RotationMode")
    @Serializable(with = PolymorphicSerializer::class)
    var RotationMode: PolymorphicValue? = null
)
