/*
 * Domain form of one camera's watermark configuration; the storage mappers clamp opacity into the
 * 0..1 range its comment states.
 */
package com.valradex.mobile.watermark.domain

data class WatermarkSettings(
    val cameraId: String,
    val opacity: Float,             // 0f..1f
    val colorArgb: Int,
    val isDateAndTimeEnabled: Boolean,
    val isUserNameEnabled: Boolean,
    val isComputerNameEnabled: Boolean,
    val locationMode: LocationMode
)
