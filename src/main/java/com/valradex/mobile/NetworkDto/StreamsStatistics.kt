/*
 * Carries one stream's type, status and resolution, decodable by Gson or kotlinx.serialization.
 */
package com.valradex.mobile.NetworkDto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Resolution defaults to a new object; both strings default to null.
 */
@Serializable
data class StreamsStatistics (
    @SerializedName("StreamType")
    var StreamType: String? = null,
    @SerializedName("Status")
    var Status: String? = null,
    @SerializedName("Resolution")
    var Resolution: Resolution? = Resolution()
)
