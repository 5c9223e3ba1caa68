/*
 * Serializable command that pairs a request id and numeric command type with its statistic
 * parameters.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetStatisticCommand(
    val requestId: String,
    val commandType: Int,
    val parameters: GetStatisticCommandParameters
)
