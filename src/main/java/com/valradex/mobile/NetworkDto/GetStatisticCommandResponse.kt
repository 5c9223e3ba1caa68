/*
 * Statistics response holding a mutable list of per-camera statistics, which is empty by default
 * when the key is missing.
 */
package com.valradex.mobile.NetworkDto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
public data class GetStatisticCommandResponse(
    @SerializedName("CamerasStatistics")
    var CamerasStatistics: ArrayList<CamerasStatistics> = ArrayList(),
)
