/*
 * Builds a Folder UI model for a tree item from its name, a tri-state selection state and an
 * enabled flag, both derived from the selected and disabled camera id sets.
 */
package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState

import com.valradex.mobile.tree.domain.TreeItem

internal suspend fun CamerasViewModel.prepareFolder(
    item: TreeItem,
    selectedCameraIds: Set<String>?,
    disabledCameraIds: Set<String>?,
): Folder {
    // Either set may be null; both are passed on unchanged to the helpers.
    val state: ToggleableState? = getFolderItemSelectedState(item.id, selectedCameraIds, disabledCameraIds)
    val isEnabled = getFolderItemIsEnabled(item.id, disabledCameraIds)
    return Folder(id = item.id, name = item.name, isEnabled = isEnabled, selectedState = state)
}
