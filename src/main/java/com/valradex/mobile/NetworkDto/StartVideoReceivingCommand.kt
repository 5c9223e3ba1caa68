package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

/**
 * Property names become JSON keys, so renaming a field changes the message format.
 */
@Serializable
data class StartVideoReceivingCommand(
    //Id of command
    val requestId: String,

    //WebSocket command code.
    val commandType: Int,

    //StartVideoReceivingCommand command parameters.
    val parameters: StartVideoReceivingCommandParameters
)
