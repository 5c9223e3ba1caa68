/*
 * Reads selection options from the fragment arguments, prepares the view model for selecting or
 * for viewing, then collects its action flow, routing confirm and cancel actions to the matching
 * handlers.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeAction

internal suspend fun ViewGridsFragment.collectViewModelActions(): Unit = with(viewModel) {
    // Absent arguments fall back to viewing mode with no preselected ids.
    val isSelectingMode = arguments?.getBoolean("IS_SELECTING_MODE_BUNDLE_KEY") ?: false
    val selectedViewGridIds = arguments?.getStringArrayList("SELECTED_VIEW_GRID_IDS_BUNDLE_KEY") ?: arrayListOf()
    val shouldDisableSelectedViewGridIds = arguments?.getBoolean("SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY") ?: false

    when (isSelectingMode) {
        true -> initForSelecting(
            selectedViewGridIds,
            shouldDisableSelectedViewGridIds
        )
        false -> {
            initForViewing()
            initBackStackCallbacks()
        }
    }

    // Collect suspends here, so the setup above must finish first.
    flowActions.collect { action ->
        when (action) {
            is TreeAction.ConfirmSelection -> onSelectionConfirmed(action.selectedIds)
            TreeAction.CancelSelection -> onSelectionCanceled()
        }
    }
}
