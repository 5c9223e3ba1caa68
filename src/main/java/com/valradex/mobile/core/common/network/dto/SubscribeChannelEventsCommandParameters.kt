/*
 * Serializable parameters holding one camera id, with the capitalized property name used unchanged
 * as the JSON key.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeChannelEventsCommandParameters(
    val CameraId: String,
)
