/*
 * Finishes a move of tree items. When the move is confirmed, it reparents them into the passed
 * navigator's current folder and clears the editing selection. Either way, it drops the additional
 * navigator. If a main navigator exists, it restores the previous state, refreshes folder names
 * and items, and ends search. The completion callback runs last.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator

internal suspend fun ViewGridsViewModel.onMovingItemsCompleted(
    isMoved: Boolean,
    state: ViewGridsViewModelState.Moving,
    navigator: TreeNavigator,
    onComplete: (() -> Unit)?
) {
    if (isMoved) {
        // The third argument is true when the move began from the editing state.
        viewGridsTreeManager.changeParent(
            state.itemIds,
            navigator.currentFolder.id,
            state.previousState is ViewGridsViewModelState.Editing
        )

        // Moved items are no longer selected
        if (configurationMode is TreeConfigurationMode.Editing) {
            configurationMode = TreeConfigurationMode.Editing(emptySet())
        }
    }

    _additionalTreeNavigator = null
    // Nothing in this block runs when treeNavigator is null.
    treeNavigator?.let { treeNavigator ->
        _flowState.value = state.previousState

        val currentFolder = treeNavigator.currentFolder
        val currentFolderName = tryGetFolderName(currentFolder.id).orEmpty()
        // A folder with no parent gets an empty parent name.
        val parentFolderName = currentFolder.parentId?.let { tryGetFolderName(it).orEmpty() }.orEmpty()

        _flowNavigationState.value = TreeNavigationState(
            currentFolderName,
            parentFolderName
        )

        viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        onSearchIsActiveChanged(isActive = false)
    }

    onComplete?.invoke()
}
