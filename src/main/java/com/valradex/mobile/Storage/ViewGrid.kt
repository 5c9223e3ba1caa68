/*
 * Holds a serializable camera grid layout with its cells and column count, and picks a starting
 * column count from the number of cells. equals compares id, name, column count and each cell's
 * camera and position. compareWithoutColumnsCount does the same but skips the column count, so two
 * grids that differ only in columns still match.
 */
package com.valradex.mobile.Storage

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class ViewGrid(
    var Id: String? = null,
    var Name: String? = null,
    var Cells: ArrayList<ViewGridCell> = ArrayList(),
    var columnsCount: Int = -1,
    var isEditable: Boolean = false,
    var serverId : String = ""
)
{
    companion object{
        fun getInitialColumnsCount(cellsCount: Int) : Int {
            // For example, 6 cells give 1 column, 7 to 15 cells give 2, and 16 or more give 3;
            // zero or negative counts give 1.
            return if (cellsCount <= 6) 1
            else if (cellsCount <= 15) 2
            else 3
        }
    }

    fun compareWithoutColumnsCount(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ViewGrid

        if (Id != other.Id) return false
        if (Name != other.Name) return false
        if (Cells.size != other.Cells.size) return false
        // Cells are matched by index, so the same cells in a different order compare as different.
        for (i in 0 until Cells.size) {
            val otherCell = other.Cells[i]
            if (Cells[i].CameraId != otherCell.CameraId) return false
            if (Cells[i].Position != otherCell.Position) return false
        }
        return true
    }

    // Cells are compared by camera and position only; isEditable and serverId are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ViewGrid

        if (Id != other.Id) return false
        if (columnsCount != other.columnsCount) return false
        if (Name != other.Name) return false
        if (Cells.size != other.Cells.size) return false
        for (i in 0 until Cells.size) {
            val otherCell = other.Cells[i]
            if (Cells[i].CameraId != otherCell.CameraId) return false
            if (Cells[i].Position != otherCell.Position) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = Id?.hashCode() ?: 0
        result = 31 * result + (Name?.hashCode() ?: 0)
        result = 31 * result + Cells.hashCode()
        result = 31 * result + columnsCount.hashCode()
        return result
    }

}
