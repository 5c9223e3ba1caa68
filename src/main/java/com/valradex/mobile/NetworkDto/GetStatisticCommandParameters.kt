/*
 * Holds the list of camera ids that a statistics command carries.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
public data class GetStatisticCommandParameters(
    val camerasIds: List<String>,
)
