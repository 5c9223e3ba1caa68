/*
 * Starts a move of the selected items in editing mode by passing their ids, as a list, to
 * initMovingItemState.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeConfigurationMode

internal suspend fun ViewGridsViewModel.moveSelectedItems(
    editingMode: TreeConfigurationMode.Editing,
) {
    initMovingItemState(editingMode.selectedIds.toList())
}
