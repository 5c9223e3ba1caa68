/*
 * Serializable payload listing the request IDs whose video receiving should stop.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class StopVideoReceivingCommandParameters(
    val requestIdsToStop: List<String>,
)
