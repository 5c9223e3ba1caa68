/*
 * Pairs a push notification's message id with its info text; kotlinx.serialization and Gson both
 * read and write them under the MessageId and InfoText keys.
 */
package com.valradex.mobile.core.common.push

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationAdditionalInfo(
    @SerialName("MessageId") @SerializedName("MessageId") var messageId: String = "",
    @SerialName("InfoText") @SerializedName("InfoText") var infoText: String = "",
)
