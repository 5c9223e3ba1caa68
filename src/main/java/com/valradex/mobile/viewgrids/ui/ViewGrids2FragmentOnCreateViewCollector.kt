/*
 * Forwards each tree action from the view model to the fragment: a confirmation passes its
 * selected ids to the confirm handler, and a cancellation calls the cancel handler.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeAction

import kotlinx.coroutines.flow.FlowCollector

internal class ViewGrids2FragmentOnCreateViewCollector(
    private val fragment: ViewGrids2Fragment,
) : FlowCollector<TreeAction> {

    override suspend fun emit(value: TreeAction) {
        when (value) {
            is TreeAction.ConfirmSelection -> {
                fragment.onSelectionConfirmed(
                    value.selectedIds,
                )
            }
            // CancelSelection is matched as a single object, not by type.
            TreeAction.CancelSelection -> fragment.onSelectionCanceled()
        }
    }
}
