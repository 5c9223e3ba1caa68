/*
 * Waits for the tree fetch, requests the folder's one-level items and records it as current, then,
 * only while viewing, updates that state with whether the folder is editable, false if unknown.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeNavigator

internal suspend fun ViewGridsViewModel.onNavigated(currentFolder: TreeNavigator.TreeNavigationItem) {
    viewGridsTreeFetcher.await()
    viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
    setNavigationState(currentFolder = currentFolder)

    val viewing = _flowState.value as? ViewGridsViewModelState.Viewing ?: return

    _flowState.value = viewing.copy(
        viewGridsTreeManager.tryGetItem(currentFolder.id)?.isEditable ?: false
    )
}
