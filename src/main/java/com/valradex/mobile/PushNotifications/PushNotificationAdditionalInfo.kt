/*
 * Carries a push notification's message id and info text, both defaulting to empty strings when
 * absent.
 */
package com.valradex.mobile.PushNotifications

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationAdditionalInfo(
    @SerializedName("MessageId")
    var MessageId: String = "",
    @SerializedName("InfoText")
    var InfoText: String = ""
)
