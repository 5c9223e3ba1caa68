/*
 * One stored watermark row per server and camera pair, the composite primary key, so an upsert
 * with the same pair replaces the row; location mode is kept as its integer code.
 */
package com.valradex.mobile.watermark.data.storage

import androidx.room.Entity

@Entity(tableName = "watermarks", primaryKeys = ["serverStorageId", "cameraId"])
data class WatermarkEntity(
    val serverStorageId: String,
    val cameraId: String,
    val opacity: Float,
    val colorArgb: Int,
    val isDateAndTimeEnabled: Boolean,
    val isUserNameEnabled: Boolean,
    val isComputerNameEnabled: Boolean,
    val locationMode: Int,
)
