/*
 * Config records for the view-grid tree: folders and view grids share id, parentId and name
 * through TreeItem.
 */
package com.valradex.mobile.viewgrids.domain.dto

sealed class ViewGridsTreeConfigItem {

    interface TreeItem {
        val id: String
        val parentId: String
        val name: String
    }

    /**
     * Only Cell extends the sealed base. Each grid lists its cells, which place a camera id at a
     * position.
     */
    data class Cell(
        val position: Int,
        val cameraId: String
    ) : ViewGridsTreeConfigItem()

    data class ViewGrid(
        override val id: String,
        override val parentId: String,
        override val name: String,
        val cells: List<Cell>
    ) : TreeItem

    data class Folder(
        override val id: String,
        override val parentId: String,
        override val name: String
    ) : TreeItem
}
