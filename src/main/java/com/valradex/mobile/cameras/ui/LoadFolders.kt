/*
 * Loads the subfolders of a custom folder through the view model, passing selection state when the
 * tree is in selecting mode.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.tree.domain.TreeConfigurationMode

suspend fun loadFolders(
    model: CamerasViewModel,
    customFolder: CamerasTreeLevel<Camera>,
    selectingMode: TreeConfigurationMode.Selecting?,
): List<Folder> {
    // With no selecting mode, both id sets stay null.
    val selectedCameraIds = selectingMode?.selectedIds
    val disabledCameraIds = selectingMode?.disabledIds

    return model.prepareFolders(
        level = customFolder,
        selectedCameraIds,
        disabledCameraIds,
    )
}
