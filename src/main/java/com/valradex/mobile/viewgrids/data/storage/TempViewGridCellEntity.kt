package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Cell ids are unique only within one grid on one server storage. The same cellId in another grid
 * is a separate row.
 */
@Entity(
    primaryKeys = ["serverStorageId", "viewGridId", "cellId"],
    // A grid's cells go with it: saving a grid again (REPLACE) or removing it deletes its old cells.
    foreignKeys = [ForeignKey(TempViewGridEntity::class, ["serverStorageId", "viewGridId"], ["serverStorageId", "viewGridId"], onDelete = ForeignKey.CASCADE)],
)
class TempViewGridCellEntity(
    val serverStorageId: String,
    val viewGridId: String,
    val cellId: String,
    val position: Int,
    val cameraId: String
)
