/*
 * Opens the editor for an existing view grid in editing mode, or logs an error and returns without
 * an analytics event if the grid cannot be found.
 */
package com.valradex.mobile.viewgrids.ui

import com.valradex.mobile.tree.domain.TreeItem

internal suspend fun ViewGridsViewModel.openEditor(treeItem: TreeItem) {
    val viewGrid = viewGridsTreeManager.tryGetViewGrid(treeItem.id)
    if (viewGrid == null) {
        logger.logError("fail open viewGrid editor", "viewGrid is null")
        return
    }
    googleAnalyticsReporter.reportEvent("views_menu_open_editor")
    goToCameraSelection(ViewGridEditorType.Editing(viewGrid.id))
}
