/*
 * Stores one map position and rotation per camera per server storage, enforced by the composite
 * primary key.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Entity

@Entity(
    tableName = "CAMERA_GEO_POSITIONS",
    primaryKeys = ["cameraId", "serverStorageId"],
)
internal data class GeoPositionEntity(
    val serverStorageId: String,
    val cameraId: String,
    val rotation: Double,
    val latitude: Double,
    val longitude: Double,
)
