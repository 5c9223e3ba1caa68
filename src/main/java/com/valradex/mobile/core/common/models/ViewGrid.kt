/*
 * Holds one saved camera layout with an id, a name, ordered cells, a column count, an editability
 * flag and an owning server id, serializable with kotlinx.serialization, with hand-written
 * equality over some of those fields.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable
data class ViewGrid(
    var Id: String? = null,
    var Name: String? = null,
    var Cells: ArrayList<ViewGridCell> = arrayListOf(),
    var columnsCount: Int = -1,
    var isEditable: Boolean = false,
    var serverId: String = ""
) {
    /**
     * isEditable and serverId are ignored, and cells are compared by index on CameraId and
     * Position only, so the same cells in swapped order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ViewGrid
        if (Id != other.Id) return false
        if (columnsCount != other.columnsCount) return false
        if (Name != other.Name) return false
        if (Cells.size != other.Cells.size) return false
        for (i in 0 until Cells.size) {
            if (Cells[i].CameraId != other.Cells[i].CameraId) return false
            if (Cells[i].Position != other.Cells[i].Position) return false
        }
        return true
    }

    /**
     * Hashes the fields that equals compares, in cell order, and a null Id or Name hashes to 0.
     */
    override fun hashCode(): Int {
        var result = Id.hashCode()
        result = 31 * result + columnsCount
        result = 31 * result + Name.hashCode()
        for (cell in Cells) {
            result = 31 * result + cell.CameraId.hashCode()
            result = 31 * result + cell.Position.hashCode()
        }
        return result
    }
}
