/*
 * Serializable statistics request holding a request id, a numeric command type and camera-id
 * parameters.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
public data class GetStatisticCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: GetStatisticCommandParameters,
)
