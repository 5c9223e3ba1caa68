/*
 * Holds the raw stream fields as optional PolymorphicValue entries, annotated for both Gson and
 * kotlinx.serialization.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class StreamDto(
    @SerializedName("StreamType")
    var StreamType: PolymorphicValue? = null,

    @SerializedName("StreamFormat")
    var StreamFormat: PolymorphicValue? = null,

    @SerializedName("RotationMode")
    var RotationMode: PolymorphicValue? = null
)
