/*
 * Carries out one user-chosen tree item action through the view model or its tree manager.
 * Afterwards it reloads the current folder's level for every action except Move.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.gui.resources.CoreStrings

internal class MakeActionUpdate(
    private val viewModel: ViewGridsViewModel,
    private val itemAction: ViewGridsItemAction,
    private val currentFolderId: String,
) {
    suspend fun execute() {
        when (itemAction) {
            is Create -> {
                viewModel.createViewGrid(itemAction.type, itemAction.name, currentFolderId)
            }
            is Rename -> {
                viewModel.viewGridsTreeManager.renameItem(itemAction.id, itemAction.name)
            }
            is Move -> {
                // Move only enters the moving state for this one item and changes nothing yet,
                // which is why the reload below skips it.
                viewModel.initMovingItemState(listOf(itemAction.id))
            }
            is Copy -> {
                // For example, a name "Main" and a postfix "copy" give "Main — copy".
                val copyName = itemAction.name + " — " + viewModel.localizationService
                    .getLocalizedString(CoreStrings.copyPostfix)
                viewModel.viewGridsTreeManager.copyItem(itemAction.id, copyName)
            }
            is Remove -> {
                viewModel.removeItem(itemAction.id)
            }
        }
        when (itemAction) {
            is Move -> {}
            else -> {
                viewModel.viewGridsTreeManager.requestOneLevelItems(currentFolderId)
            }
        }
    }
}
