/*
 * Holds mobile server settings as a mutable data class that Gson and kotlinx.serialization can
 * both map to and from JSON, with flags defaulting to false, optional values to null and
 * Resolutions to an empty list.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName

@kotlinx.serialization.Serializable
data class  MobileServerInfoDto (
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
    var Resolutions:ArrayList<ResolutionsDto> = arrayListOf()
    )
