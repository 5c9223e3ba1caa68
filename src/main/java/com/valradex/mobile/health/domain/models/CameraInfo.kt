/*
 * Holds one camera's identity, three throughput figures in Mbps, its status and the status of each
 * of its streams.
 */
package com.valradex.mobile.health.domain.models

import com.valradex.mobile.health.domain.enums.CameraStatus

data class CameraInfo(
    val id: String,
    val name: String,
    val receiveVideoMbps: Double,
    val receiveAltVideoMbps: Double,
    val writeVideoMbps: Double,
    val status: CameraStatus,
    val streamsStatus: List<StreamInfo>
)
