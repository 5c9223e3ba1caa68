/*
 * Serializable payload holding a single CameraId string, serialized under that exact key.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeChannelEventsCommandParameters(
    val CameraId: String,
)
