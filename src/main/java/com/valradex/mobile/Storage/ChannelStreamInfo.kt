/*
 * Pairs a stream's info with an optional resolution.
 */
package com.valradex.mobile.Storage

import com.valradex.mobile.core.common.models.StreamInfo
import com.valradex.mobile.core.common.network.dto.Resolution

/**
 * Resolution defaults to null; both fields stay mutable.
 */
data class ChannelStreamInfo(
    var streamInfo : StreamInfo,
    var resolution: Resolution? = null
)
