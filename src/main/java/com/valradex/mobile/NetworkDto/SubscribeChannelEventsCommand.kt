/*
 * Subscription command for channel events, carrying a request id, numeric type and parameters.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeChannelEventsCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: SubscribeChannelEventsCommandParameters
)
