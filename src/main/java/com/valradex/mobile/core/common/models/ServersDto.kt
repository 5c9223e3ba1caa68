/*
 * Holds one server's name, URL, connection URL and primary and secondary IP, port and SSL port as
 * nullable strings, readable by both Gson and kotlinx.serialization.
 */
package com.valradex.mobile.core.common.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Property names equal their SerializedName keys, so both libraries map the same JSON fields, and
 * any absent field stays null.
 */
@Serializable
data class ServersDto(
    @SerializedName("Id")
    var Id:String? = null,
    @SerializedName("Name")
    var Name:String? = null,
    @SerializedName("Url")
    var Url:String? = null,
    @SerializedName("PrimaryIp")
    var PrimaryIp:String? = null,
    @SerializedName("PrimaryPort")
    var PrimaryPort: String? = null,
    @SerializedName("PrimarySslPort")
    var PrimarySslPort: String? = null,
    @SerializedName("SecondaryIp")
    var SecondaryIp: String? = null,
    @SerializedName("SecondaryPort")
    var SecondaryPort: String? = null,
    @SerializedName("SecondarySslPort")
    var SecondarySslPort: String? = null,
    @SerializedName("ConnectionUrl")
    var ConnectionUrl: String? = null
)
