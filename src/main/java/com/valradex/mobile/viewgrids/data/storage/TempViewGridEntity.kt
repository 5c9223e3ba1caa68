/*
 * Room row with the same columns as ViewGridEntity, keyed by storage id and grid id.
 * TempViewGridCellEntity rows cascade-delete with it.
 */
package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity

@Entity(primaryKeys = ["serverStorageId", "viewGridId"])
class TempViewGridEntity(
    var serverStorageId: String,
    var viewGridId: String,
    val name: String,
    val isEditable: Boolean,
    val columnsCount: Int
)
