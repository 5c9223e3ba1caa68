/*
 * Room row for the previews table, one per server storage and camera pair (the composite primary
 * key), holding a file path and its width and height.
 */
package com.valradex.mobile.preview.storage

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "previews",
    primaryKeys = [
        "server_storage_id",
        "camera_id"
    ],
)
class PreviewEntity(
    @ColumnInfo(name = "server_storage_id")
    val serverStorageId: String,
    @ColumnInfo(name = "camera_id")
    val cameraId: String,
    @ColumnInfo(name = "file_path")
    val filePath: String,
    @ColumnInfo(name = "width")
    val width: Int,
    @ColumnInfo(name = "height")
    val height: Int,
)
