package com.valradex.mobile.PushNotifications

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationDto(
    
    @SerializedName("ServerId")
    var ServerId: String = "",
    
    @SerializedName("ChannelId")
    var ChannelId: String = "",
    
    @SerializedName("ChannelName")
    var ChannelName: String = "",
    
    @SerializedName("MessageText")
    var MessageText: String = "",

    @SerializedName("DateTime")
    var DateTime: String = "",
    
    @SerializedName("AttachedData")
    var AttachedData: String? = null,
    
    @SerializedName("UserName")
    var UserName: String = "",

    @SerializedName("EventType")
    var EventType: String = ""
){
    /**
     * Keys match the SerializedName values, so the bundle constructor fills the same fields as
     * JSON parsing. It always leaves AttachedData null, and any key missing from the bundle
     * becomes an empty string.
     */
    companion object  {
        const val SERVER_ID_KEY = "ServerId"
        const val CHANNEL_ID_KEY = "ChannelId"
        const val CHANNEL_NAME_KEY = "ChannelName"
        const val MESSAGE_KEY = "MessageText"
        const val TIMESTAMP_KEY = "DateTime"
        const val USER_NAME_KEY = "UserName"
        const val EVENT_TYPE_KEY = "EventType"
    }

    /** Заполняет поля из bundle по соответствующим ключам
     */
    constructor(bundle: Map<String, String>) : this(
        bundle[SERVER_ID_KEY] ?: "",
        bundle[CHANNEL_ID_KEY] ?: "",
        bundle[CHANNEL_NAME_KEY] ?: "",
        bundle[MESSAGE_KEY] ?: "",
        bundle[TIMESTAMP_KEY] ?: "",
        null,
        bundle[USER_NAME_KEY] ?: "",
        bundle[EVENT_TYPE_KEY] ?: ""
    )
}
