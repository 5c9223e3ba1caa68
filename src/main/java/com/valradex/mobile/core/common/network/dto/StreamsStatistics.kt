/*
 * Holds one stream's type, status and resolution, with capitalized JSON keys declared for both
 * Gson and kotlinx.serialization.
 */
package com.valradex.mobile.core.common.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, kotlinx.serialization can decode input with missing keys, and
 * a missing resolution becomes Resolution() rather than null.
 */
@Serializable
data class StreamsStatistics(
    @SerializedName("StreamType")
    @SerialName("StreamType")
    var streamType: String? = null,
    @SerializedName("Status")
    @SerialName("Status")
    var status: String? = null,
    @SerializedName("Resolution")
    @SerialName("Resolution")
    var resolution: Resolution? = Resolution(),
)
