/*
 * Serializable command wrapping a request id, an integer command type and nested stop parameters.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class StopVideoReceivingCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: StopVideoReceivingCommandParameters
)
