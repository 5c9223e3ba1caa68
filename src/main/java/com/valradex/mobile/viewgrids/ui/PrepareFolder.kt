/*
 * Selection and enabled state come from the passed id sets, the name is localized if needed, and
 * editability combines the item's own flag with the view model's check.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeItem

/**
 * Fill UI model at ui-layer [Folder] using source [TreeItem] data and passed params.
 * */
internal suspend fun ViewGridsViewModel.prepareFolder(
    item: TreeItem,
    selectedViewGridIds: Set<String>?,
    disabledViewGridIds: Set<String>?
): Folder {
    val selectedState = getFolderItemSelectedState(item.id, selectedViewGridIds, disabledViewGridIds)
    val isEnabled = getFolderItemIsEnabled(item.id, disabledViewGridIds)

    return Folder(
        id = item.id,
        name = getLocalizedTreeItemNameIfNeed(item),
        isEditable = getItemIsEditable(item.id, item.isEditable),
        isEnabled = isEnabled,
        selectedState = selectedState
    )
}
