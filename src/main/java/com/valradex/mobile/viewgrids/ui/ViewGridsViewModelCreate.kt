/*
 * Creates a folder directly, or creates a temporary view grid and then opens camera selection for
 * it in creation mode.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeItemType
import java.util.UUID

internal suspend fun ViewGridsViewModel.createViewGrid(
    type: TreeItemType,
    name: String,
    parentFolderId: String
) {
    when (type) {
        TreeItemType.Folder -> {
            viewGridsTreeManager.createFolder(
                name = name,
                parentId = parentFolderId,
            )
        }

        TreeItemType.Element -> {
            // One random id links the temporary grid to the editor opened below.
            val tempViewGridId = UUID.randomUUID().toString()
            viewGridsTreeManager.createTempViewGrid(
                name = name,
                id = tempViewGridId,
                parentId = parentFolderId,
            )
            goToCameraSelection(ViewGridEditorType.Creation(tempViewGridId))
        }
    }
}
