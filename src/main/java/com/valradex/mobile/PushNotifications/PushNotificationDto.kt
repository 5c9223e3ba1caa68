/*
 * Holds one push message's server, channel, text, time, sender and event type as strings, and maps
 * them to the same PascalCase JSON names for both kotlinx.serialization and Gson. The secondary
 * constructor fills it from a flat string map by the companion key constants, using "" for each
 * missing key. It always leaves attachedData null, because no key is read for it. Every other
 * field defaults to "", so a missing JSON property yields an empty string rather than an error
 * under kotlinx.serialization.
 */
package com.valradex.mobile.PushNotifications

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationDto(
    
    @SerialName("ServerId") @SerializedName("ServerId")
    var serverId: String = "",
    
    @SerialName("ChannelId") @SerializedName("ChannelId")
    var channelId: String = "",
    
    @SerialName("ChannelName") @SerializedName("ChannelName")
    var channelName: String = "",
    
    @SerialName("MessageText") @SerializedName("MessageText")
    var messageText: String = "",

    @SerialName("DateTime") @SerializedName("DateTime")
    var dateTime: String = "",
    
    @SerialName("AttachedData") @SerializedName("AttachedData")
    var attachedData: String? = null,
    
    @SerialName("UserName") @SerializedName("UserName")
    var userName: String = "",

    @SerialName("EventType") @SerializedName("EventType")
    var eventType: String = ""
){
    /**
     * The key values equal the SerialName values, so a map entry and a JSON property share one
     * name. There is no key for AttachedData.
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
