/*
 * Room row holding archive stream settings, one per server storage and camera id pair, because
 * those two columns form the composite key.
 */
package com.valradex.mobile.cameras.data.storage

import androidx.room.Entity

@Entity(
    tableName = "ARCHIVE_STREAMS_INFO",
    primaryKeys = ["serverStorageId", "cameraId"],
)
internal data class ArchiveStreamInfoEntity(
    val serverStorageId: String,
    val cameraId: String,
    val streamType: Int,
    val videoStreamFormat: Int,
    val rotationMode: Int
)
