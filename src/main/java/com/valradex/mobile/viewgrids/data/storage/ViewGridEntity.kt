/*
 * Room row for one grid under one server storage. Its cells live in ViewGridCellEntity and
 * cascade-delete with it.
 */
package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Entity

@Entity(primaryKeys = ["serverStorageId", "viewGridId"])
data class ViewGridEntity(
    var serverStorageId: String,
    var viewGridId: String,
    val name: String,
    val isEditable: Boolean,
    val columnsCount: Int
)
