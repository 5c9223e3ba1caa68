/*
 * Serializable record of one camera's id, status and per-stream statistics. The Gson keys match
 * the property names, so both serializers read the same capitalized keys. Every field defaults to
 * null except the stream list, which starts empty.
 */
package com.valradex.mobile.core.common.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CamerasStatistics(
        @SerializedName("CameraId"         )  var CameraId         : String?                    = null,
        @SerializedName("Status"           )  var Status           : String?                    = null,
        @SerializedName("StreamsStatistics")  var StreamsStatistics : ArrayList<StreamsStatistics>? = arrayListOf()
)
