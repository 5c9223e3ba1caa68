/*
 * Ends grid editing by restoring or discarding the backup. It then returns to viewing mode for the
 * navigator's current folder and requests that folder's items.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeNavigator

internal suspend fun ViewGridsViewModel.onEditingCompleted(
    shouldRestore: Boolean,
    treeNavigator: TreeNavigator
) {
    if (shouldRestore) {
        viewGridsTreeManager.restoreBackup()
    } else {
        viewGridsTreeManager.clearBackup()
    }

    val item = treeNavigator.currentFolder

    configurationMode = TreeConfigurationMode.Viewing
    // The state is editable only when the manager finds the folder and marks it editable;
    // otherwise it is false.
    _flowState.value = ViewGridsViewModelState.Viewing(
        isEditable = viewGridsTreeManager.tryGetItem(item.id)?.isEditable ?: false
    )

    viewGridsTreeManager.requestOneLevelItems(item.id)
}
