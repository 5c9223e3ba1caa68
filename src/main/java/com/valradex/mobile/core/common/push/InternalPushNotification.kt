package com.valradex.mobile.core.common.push

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each key is given as both kotlinx and Gson name, so Gson and kotlinx parsing accept the same
 * JSON. Since every field has a default, fields absent from a payload keep that default.
 */
@Serializable
data class InternalPushNotification(
    @SerialName("MessageId") @SerializedName("MessageId")
    var messageId: String = "",
    @SerialName("ServerStorageId") @SerializedName("ServerStorageId")
    var serverStorageId: String = "",
    @SerialName("ServerId") @SerializedName("ServerId")
    var serverId: String = "",
    @SerialName("ServerName") @SerializedName("ServerName")
    var serverName: String = "",
    @SerialName("ChannelId") @SerializedName("ChannelId")
    var channelId: String = "",
    @SerialName("ChannelName") @SerializedName("ChannelName")
    var channelName: String = "",
    @SerialName("MessageText") @SerializedName("MessageText")
    var messageText: String = "",
    @SerialName("BinaryTimestamp") @SerializedName("BinaryTimestamp")
    var binaryTimestamp: String = "",
    @SerialName("TimeZoneOffset") @SerializedName("TimeZoneOffset")
    var timeZoneOffset: Float = 0f,
    @SerialName("UserName") @SerializedName("UserName")
    var userName: String = "",
    @SerialName("EventId") @SerializedName("EventId")
    var eventId: String? = null,
    @SerialName("IsViewed") @SerializedName("IsViewed")
    var isViewed: Boolean = false,
)
