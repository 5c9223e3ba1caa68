/*
 * Serializable payload listing the request ids to stop, nested inside StopVideoReceivingCommand.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class StopVideoReceivingCommandParameters(
    val requestIdsToStop: List<String>
)
