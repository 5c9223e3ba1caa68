/*
 * Holds one moment block's settings as a mutable serializable record; every property has a
 * default, so decoding accepts input that omits any key.
 */
package com.valradex.mobile.auth.domain.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental API; the three lists default to
 * null, which is distinct from an empty list.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class MomentBlockDto(
    var name: String = "",
    var uniqueId: String = "",
    var order: Int = 0,
    var iconResId: Int = 0,
    var isViewed: Boolean = false,
    var type: Int = 0,
    var updatingIntervalInHours: Int = 0,
    var serverId: String = "",
    var cameraIds: List<String>? = null,
    var eventIds: List<String>? = null,
    var eventCategories: List<Int>? = null,
    // Written out even when it holds the default value
    @EncodeDefault
    var isEditable: Boolean = true
)
