/*
 * Holds one stream description of a camera. Its key is its own id, so a camera may have several
 * rows, which the DAO groups by cameraId.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "STREAMS_INFO",
)
internal data class StreamInfoEntity(
    @PrimaryKey
    val id: String,
    val serverStorageId: String,
    val cameraId: String,
    val streamType: Int,
    val videoStreamFormat: Int,
    val rotationMode: Int,
)
