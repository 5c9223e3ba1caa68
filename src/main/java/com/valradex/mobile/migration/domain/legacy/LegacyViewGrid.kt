/*
 * Serializable description of a camera view grid, whose cells pair an optional position with a
 * camera id; a column count of -1 is the default.
 */
package com.valradex.mobile.migration.domain.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyViewGrid(
    var Id: String? = null,
    var Name: String? = null,
    var Cells: ArrayList<LegacyViewGridCell> = ArrayList(),
    var columnsCount: Int = -1,
    var isEditable: Boolean = false,
    var serverId: String = ""
) {
    // Compares id, column count, name and the cells' camera ids and positions; isEditable and serverId are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LegacyViewGrid
        if (Id != other.Id) return false
        if (columnsCount != other.columnsCount) return false
        if (Name != other.Name) return false
        if (Cells.size != other.Cells.size) return false
        // Cells are compared by index, so the same cells in a different order make the grids
        // unequal.
        for (i in 0 until Cells.size) {
            if (Cells[i].CameraId != other.Cells[i].CameraId) return false
            if (Cells[i].Position != other.Cells[i].Position) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null Id and Name hash to 0. Cells hash through the data-class hash of each cell, which
        // covers exactly the position and camera id fields that equals compares.
        var result = Id.hashCode()
        result = 31 * result + Name.hashCode()
        result = 31 * result + Cells.hashCode()
        result = 31 * result + columnsCount.hashCode()
        return result
    }

    @Serializable
    data class LegacyViewGridCell(
        var Position: Int? = null,
        var CameraId: String? = null
    )
}
