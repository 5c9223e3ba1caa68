package com.valradex.mobile.core.common.push

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each key appears as both property name and Gson name, so Gson and kotlinx parsing accept the
 * same JSON. Since every field has a default, fields absent from a payload keep that default.
 */
@Serializable
data class InternalPushNotification(
    @SerializedName("MessageId")
    var MessageId: String = "",
    @SerializedName("ServerStorageId")
    var ServerStorageId: String = "",
    @SerializedName("ServerId")
    var ServerId: String = "",
    @SerializedName("ServerName")
    var ServerName: String = "",
    @SerializedName("ChannelId")
    var ChannelId: String = "",
    @SerializedName("ChannelName")
    var ChannelName: String = "",
    @SerializedName("MessageText")
    var MessageText: String = "",
    @SerializedName("BinaryTimestamp")
    var BinaryTimestamp: String = "",
    @SerializedName("TimeZoneOffset")
    var TimeZoneOffset: Float = 0f,
    @SerializedName("UserName")
    var UserName: String = "",
    @SerializedName("EventId")
    var EventId: String? = null,
    @SerializedName("IsViewed")
    var IsViewed: Boolean = false,
)
