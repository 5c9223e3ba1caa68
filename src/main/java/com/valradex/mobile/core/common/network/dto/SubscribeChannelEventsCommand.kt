/*
 * Serializable command envelope pairing a request id and a raw Int command type with subscription
 * parameters.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeChannelEventsCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: SubscribeChannelEventsCommandParameters,
)
