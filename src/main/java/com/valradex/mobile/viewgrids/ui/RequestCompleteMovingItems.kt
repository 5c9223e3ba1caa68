/*
 * Opens a confirmation dialog before a move finishes; confirming calls onMovingItemsCompleted with
 * isMoved set to true.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeItemType

internal suspend fun ViewGridsViewModel.requestCompleteMovingItems(
    movingItemsIds: List<String>
) {
    // Zero or several ids use the plural message. A single id picks the folder or view-grid
    // message by its type, and an id the manager can't find shows no dialog.
    val messageResId = if (movingItemsIds.size != 1) {
        CoreStrings.confirmMoveItems
    } else {
        val movingItem = viewGridsTreeManager
            .tryGetItem(movingItemsIds.first()) ?: return

        when (movingItem.type) {
            TreeItemType.Folder -> CoreStrings.confirmMoveFolder
            TreeItemType.Element -> CoreStrings.confirmMoveViewGrid
        }
    }

    _flowDialogState.value = ViewGridsDialogState.ConfirmDialog(
        title = localizationService.getLocalizedString(messageResId),
        confirmText = localizationService.getLocalizedString(CoreStrings.ok),
        onConfirm = {
            onMovingItemsCompleted(isMoved = true)
        }
    )
}
