/*
 * Builds the bottom-sheet dialog that lists the selected view grids, then publishes it through the
 * view model's dialog state. Each row's remove action calls onViewGridRemovedFromSelected for its
 * own grid.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.ui.text.AnnotatedString

import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.viewgrids.domain.ViewGrid

internal suspend fun ViewGridsViewModel.showSelectedViewGridsInternal(state: ViewGridsViewModelState.Selecting) {
    val selectedViewGridIds = state.selectedViewGridIds.toList()
    // The grids are fetched in one call and keyed by id, so each selected id is found with a map
    // lookup.
    val selectedViewGrids = viewGridsTreeManager.getViewGrids(selectedViewGridIds).associateBy { it.id }
    // Keep the selection order; ids without a loaded view grid are skipped
    val items = selectedViewGridIds.mapNotNull {
        val viewGrid = selectedViewGrids[it] ?: return@mapNotNull null
        BottomSheet.ListItem(
            title = viewGrid.name,
            iconId = CoreIcons.icon20VideoCamera,
            onRemoveRequested = { onViewGridRemovedFromSelected(viewGrid) },
        )
    }
    val dialog = ViewGridsDialogState.SelectedViewGrids(
        title = AnnotatedString(text = state.selectedItemsButtonText),
        items = items,
    )
    // This replaces the previous dialog state value.
    _flowDialogState.value = dialog
}
