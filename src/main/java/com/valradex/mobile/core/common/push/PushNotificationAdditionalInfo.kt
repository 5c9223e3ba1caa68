package com.valradex.mobile.core.common.push

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let a payload lacking either key still deserialize.
 */
@Serializable
data class PushNotificationAdditionalInfo(
    @SerializedName("MessageId") var MessageId: String = "",
    @SerializedName("InfoText") var InfoText: String = "",
)
