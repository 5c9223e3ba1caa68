/*
 * Keep-alive message pairing a request ID with a numeric command type.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class KeepAliveCommand(
  val requestId: String,
  val commandType: Int,
)
