package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Has the same columns and key as TempViewGridCellEntity. There is no ORDER BY, so cells are
 * ordered only by position.
 */
@Entity(
    primaryKeys = ["serverStorageId", "viewGridId", "cellId"],
    // A grid's cells go with it: saving a grid again (REPLACE) or removing it deletes its old cells.
    foreignKeys = [ForeignKey(ViewGridEntity::class, ["serverStorageId", "viewGridId"], ["serverStorageId", "viewGridId"], onDelete = ForeignKey.CASCADE)],
)
data class ViewGridCellEntity(
    val serverStorageId: String,
    val viewGridId: String,
    val cellId: String,
    val position: Int,
    val cameraId: String
)
