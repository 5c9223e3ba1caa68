/*
 * Declares the contract for reading and editing the view-grid tree: lookups by id, moves,
 * reordering, removal, copy, rename, folder creation and temporary grids. Tree levels are
 * published through flow, while requestOneLevelItems and findItems return nothing. Three
 * structural edits take a shouldBackup flag that pairs with hasBackup, restoreBackup and
 * clearBackup. The companion holds the fixed ids of the built-in folders, builds those folders and
 * maps a cell count to a column count.
 */
package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import kotlinx.coroutines.flow.SharedFlow

interface ViewGridsTreeManager {

    companion object {
        const val ROOT_VIEW_GRIDS_FOLDER_ID = "ROOT_VIEW_GRIDS_FOLDER_ID"
        const val USER_VIEW_GRIDS_FOLDER_ID = "USER_VIEW_GRIDS_FOLDER_ID"
        const val SERVER_VIEW_GRIDS_FOLDER_ID = "SERVER_VIEW_GRIDS_FOLDER_ID"
        const val SEARCH_RESULT_VIEW_GRIDS_FOLDER_ID = "SEARCH_RESULT_VIEW_GRIDS_FOLDER_ID"

        /**
         * Builds three fixed folders: the root with an empty parentId and ordinal 0, then the user
         * folder (ordinal 1, the only editable one) and the server folder (ordinal 2), both under
         * the root. All names are empty, and the search-result id gets no folder here.
         */
        fun createDefaultFolders(): List<TreeItem> {
            return mutableListOf<TreeItem>().apply {
                add(
                    TreeItem(
                        ROOT_VIEW_GRIDS_FOLDER_ID,
                        parentId = "",
                        name = "",
                        ordinal = 0,
                        TreeItemType.Folder,
                        TreeType.ViewGrids,
                        isEditable = false
                    )
                )
                add(
                    TreeItem(
                        USER_VIEW_GRIDS_FOLDER_ID,
                        parentId = ROOT_VIEW_GRIDS_FOLDER_ID,
                        name = "",
                        ordinal = 1,
                        TreeItemType.Folder,
                        TreeType.ViewGrids,
                        isEditable = true
                    )
                )
                add(
                    TreeItem(
                        SERVER_VIEW_GRIDS_FOLDER_ID,
                        ROOT_VIEW_GRIDS_FOLDER_ID,
                        "",
                        ordinal = 2,
                        TreeItemType.Folder,
                        TreeType.ViewGrids,
                        isEditable = false
                    )
                )
            }
        }
        /**
         * Maps a cell count to a column count: 1 to 6 gives 1, 7 to 15 gives 2, 16 and up gives 3,
         * and zero or a negative count gives null. For example, 9 cells gives 2 columns and 16
         * cells gives 3.
         */
        fun calculateColumnsCount(cellsCount: Int): Int? {
            return when {
                (cellsCount <= 0) -> null
                ((cellsCount > 0) && (cellsCount < 7)) -> 1
                ((cellsCount > 6) && (cellsCount < 16)) -> 2
                (cellsCount > 15) -> 3
                else -> null
            }
        }

        /**
         * True only for the root, user and server ids, so the search-result id returns false.
         */
        fun isDefaultId(id: String): Boolean {
            return ((id == ROOT_VIEW_GRIDS_FOLDER_ID) ||
                    (id == USER_VIEW_GRIDS_FOLDER_ID) ||
                    (id == SERVER_VIEW_GRIDS_FOLDER_ID))
        }

    }

    suspend fun hasBackup(): Boolean

    suspend fun clearBackup()

    val flow: SharedFlow<ViewGridsTreeLevel>

    suspend fun removeEmptyViewGrids()

    suspend fun tryGetItem(id: String): TreeItem?

    suspend fun getAllChildViewGridItems(id: String): Set<TreeItem>

    suspend fun tryGetViewGrid(id: String): ViewGrid?

    suspend fun getAllAncestors(id: String): List<TreeItem>

    suspend fun getAllChild(id: String, treeItemType: TreeItemType): Set<TreeItem>

    suspend fun getViewGrids(ids: List<String>): List<ViewGrid>

    suspend fun updateViewGrid(id: String, cameraIds: List<String>, columnsCount: Int)

    /**
     * Only changeParent, updateOrdinal and removeItems take shouldBackup; hasBackup, restoreBackup
     * and clearBackup are the matching backup calls.
     */
    suspend fun changeParent(ids: List<String>, parentId: String, shouldBackup: Boolean)

    suspend fun updateOrdinal(id: String, ordinal: Int, parentId: String, shouldBackup: Boolean)

    suspend fun removeItems(ids: List<String>, shouldBackup: Boolean)

    suspend fun copyItem(id: String, name: String)

    suspend fun renameItem(id: String, name: String)

    suspend fun restoreBackup()


    suspend fun requestOneLevelItems(currentFolderId: String)

    suspend fun getOneLevelViewGrids(currentFolderId: String): List<ViewGrid>

    suspend fun createFolder(name: String, parentId: String)

    /**
     * saveTempViewGrid and updateTempViewGrid default columnsCount to null, while updateViewGrid
     * requires it. A null here matches what calculateColumnsCount returns for zero cells.
     */
    suspend fun saveTempViewGrid(id: String, cameraIds: List<String>, columnsCount: Int? = null)

    suspend fun tryGetTempViewGrid(id: String): ViewGrid?

    suspend fun findItems(name: String, isOnlyEditable: Boolean)

    suspend fun updateTempViewGrid(id: String, cameraIds: List<String>, columnsCount: Int? = null)

    /**
     * The caller supplies the id, and tryGetTempViewGrid later reads the temporary grid by that
     * same id.
     */
    suspend fun createTempViewGrid(name: String, id: String, parentId: String)
}
