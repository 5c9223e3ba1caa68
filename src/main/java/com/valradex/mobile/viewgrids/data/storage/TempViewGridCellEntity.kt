package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity

/**
 * Cell ids are unique only within one grid on one server storage. The same cellId in another grid
 * is a separate row.
 */
@Entity(primaryKeys = ["serverStorageId", "viewGridId", "cellId"])
class TempViewGridCellEntity(
    val serverStorageId: String,
    val viewGridId: String,
    val cellId: String,
    val position: Int,
    val cameraId: String
)
