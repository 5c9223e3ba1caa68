/*
 * Describes a server's mobile settings (enable flags, port, frame options and resolutions) as one
 * mutable record that Gson and kotlinx.serialization both map under the same capitalized keys.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a key still yields false, null or an empty
 * Resolutions list.
 */
@Serializable
data class MobileServerInfoDto(
    @SerializedName("IsEnabled")
    var IsEnabled: Boolean = false,
    @SerializedName("IsProxyEnabled")
    var IsProxyEnabled: Boolean = false,
    @SerializedName("IsMobilePushEnabled")
    var IsMobilePushEnabled: Boolean = false,
    @SerializedName("Port")
    var Port: Int? = null,
    @SerializedName("UsePFrames")
    var UsePFrames: Boolean? = null,
    @SerializedName("FpsLimit")
    var FpsLimit: Int? = null,
    @SerializedName("LowResolution")
    var LowResolution: String? = null,
    @SerializedName("MiddleResolution")
    var MiddleResolution: String? = null,
    @SerializedName("HighResolution")
    var HighResolution: String? = null,
    @SerializedName("Resolutions")
    var Resolutions: ArrayList<ResolutionsDto> = arrayListOf()
)
