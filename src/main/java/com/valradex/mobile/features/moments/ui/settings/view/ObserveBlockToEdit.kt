/*
 * Collects the edit manager's block flow and opens the editor for the block whose uniqueId equals
 * blockIdToEdit.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.annotation.IdRes

suspend fun SettingsMomentsBlocksFragment.observeBlockToEdit(
    @IdRes destinationForExitEditing: Int,
    blockIdToEdit: String
) {
    momentsBlocksEditManager.flowBlocks.collect { momentsBlocks ->
        val momentsBlockToEdit = momentsBlocks.firstOrNull { it.uniqueId == blockIdToEdit } ?: return@collect
        editMomentBlock(momentsBlockToEdit, destinationForExitEditing)
    }
}
