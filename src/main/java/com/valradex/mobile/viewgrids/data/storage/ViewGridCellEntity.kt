package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity

/**
 * Has the same columns and key as TempViewGridCellEntity. There is no ORDER BY, so cells are
 * ordered only by position.
 */
@Entity(primaryKeys = ["serverStorageId", "viewGridId", "cellId"])
data class ViewGridCellEntity(
    val serverStorageId: String,
    val viewGridId: String,
    val cellId: String,
    val position: Int,
    val cameraId: String
)
