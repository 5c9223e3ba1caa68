/*
 * Bundles stop-video parameters with a request id and integer command type into one serializable
 * command.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class StopVideoReceivingCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: StopVideoReceivingCommandParameters,
)
