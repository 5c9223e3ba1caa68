package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

/**
 * JSON keys are these camelCase property names, and all three are required.
 */
@Serializable
data class StartVideoReceivingCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: StartVideoReceivingCommandParameters
)
