package com.valradex.mobile.cameras.ui

import com.valradex.mobile.tree.domain.TreeAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the picker's result over to the fragment, which returns it to the caller's back-stack entry.
 */
internal class CamerasFragmentActionCollector(private val fragment: CamerasFragment) : FlowCollector<TreeAction> {
    override suspend fun emit(value: TreeAction) {
        when (value) {
            is TreeAction.ConfirmSelection -> fragment.onSelectionConfirmed(value.selectedIds)
            TreeAction.CancelSelection -> fragment.onSelectionCanceled()
        }
    }
}
