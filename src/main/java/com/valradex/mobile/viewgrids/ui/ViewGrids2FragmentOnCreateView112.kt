/*
 * Reads the selecting flag, preselected ids and disable flag from the fragment's arguments, sets
 * the view model up for selecting or for viewing, then collects the view model's action flow with
 * a collector that hands each action back to the fragment. Initialization always happens before
 * collection starts, and collect suspends for as long as the flow keeps emitting.
 */
package com.valradex.mobile.viewgrids.ui

internal class ViewGrids2FragmentOnCreateView112(
    private val fragment: ViewGrids2Fragment,
) {

    /** Initializes the view model from the fragment arguments, then handles tree actions. */
    suspend fun collectActions() {
        val isSelectingMode =
            fragment.arguments?.getBoolean("IS_SELECTING_MODE_BUNDLE_KEY") ?: false
        // Missing arguments or keys give false and an empty list, so with no arguments the screen
        // opens in viewing mode.
        val selectedViewGridIds =
            fragment.arguments?.getStringArrayList("SELECTED_VIEW_GRID_IDS_BUNDLE_KEY")
                ?: arrayListOf()
        val shouldDisableSelectedViewGridIds =
            fragment.arguments?.getBoolean("SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY") ?: false

        if (isSelectingMode) {
            fragment.viewModel.initForSelecting(
                selectedViewGridIds,
                shouldDisableSelectedViewGridIds,
            )
        } else {
            fragment.viewModel.initForViewing()
            // Back stack callbacks are set up only on the viewing path, never while selecting.
            fragment.initBackStackCallbacks()
        }
        fragment.viewModel.flowActions
            .collect(ViewGrids2FragmentOnCreateViewCollector(fragment))
    }
}
