/*
 * Describes one camera: a nullable id and status, plus a list of stream statistics that is empty
 * by default.
 */
package com.valradex.mobile.NetworkDto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CamerasStatistics(
    @SerializedName("CameraId")
    var CameraId : String? = null,
    @SerializedName("Status")
    var Status : String? = null,
    @SerializedName("StreamsStatistics")
    var StreamsStatistics : ArrayList<StreamsStatistics> = arrayListOf()
) {
    companion object
}
