/*
 * Serializable parameters naming which cameras a statistics request covers, by ID.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetStatisticCommandParameters(
  val camerasIds: List<String>,
)
