/*
 * Holds a server configuration as one mutable object that Gson or kotlinx.serialization can map to
 * and from JSON. Every property has a default, so keys missing from the input yield empty values
 * or new nested objects instead of null.
 */
package com.valradex.mobile.Storage

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys, but kotlinx.serialization uses the property names. They
 * match now, so renaming a property would change only the kotlinx key. Since every parameter has a
 * default, Kotlin also emits a no-argument constructor.
 */
@Serializable
class ServerConfigDto (
    @SerializedName("Id")
    var Id: String = "",
    @SerializedName("SenderId")
    var SenderId: String = "",
    @SerializedName("RevNum")
    var RevNum: Int = 0,
    @SerializedName("Timestamp")
    var Timestamp: String = "",
    @SerializedName("XmlProtocolVersion")
    var XmlProtocolVersion: Int = 0,
    @SerializedName("ServerVersion")
    var ServerVersion: String = "",
    @SerializedName("ProductType")
    var ProductType: String = "",
    @SerializedName("Servers")
    var Servers: ArrayList<ServersDto> = arrayListOf(),
    @SerializedName("Channels")
    var Channels: ArrayList<ChannelDto> = arrayListOf(),
    @SerializedName("RootSecObject")
    var RootSecObject: RootSecObjectDto = RootSecObjectDto(),
    @SerializedName("UserGroup")
    var UserGroup: UserGroupDto = UserGroupDto(),
    @SerializedName("MobileServerInfo")
    var MobileServerInfo: MobileServerInfoDto = MobileServerInfoDto(),
    @SerializedName("RtspServerInfo")
    var RtspServerInfo: RtspServerInfoDto = RtspServerInfoDto(),
    @SerializedName("MobileDevicesCapabilities")
    var MobileDevicesCapabilities: MobileDevicesCapabilitiesDto = MobileDevicesCapabilitiesDto(),
    @SerializedName("UseTimeZones")
    var UseTimeZones: Boolean = false
)
