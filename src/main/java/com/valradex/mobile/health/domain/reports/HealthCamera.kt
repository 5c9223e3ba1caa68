/*
 * Implements BaseCamera for a camera, adding the id of its server and its CameraInfo.
 */
package com.valradex.mobile.health.domain.reports

import com.valradex.mobile.core.common.models.BaseCamera
import com.valradex.mobile.health.domain.models.CameraInfo

data class HealthCamera(
    override val id: String,
    override val name: String,
    val serverId: String,
    val info: CameraInfo
) : BaseCamera
