/*
 * Holds an immutable record of one stream's type, enabled flag and video rate.
 */
package com.valradex.mobile.health.domain.models

import com.valradex.mobile.health.domain.enums.StreamType

data class StreamInfo(
    val streamType: StreamType,
    val isEnabled: Boolean,
    val videoMbps: Double
)
