/*
 * Applies a camera selection to the grid being built, then moves on to camera positioning for the
 * same editor type.
 */
package com.valradex.mobile.viewgrids.ui

internal suspend fun ViewGridsViewModel.onCamerasSelected(
    editorType: ViewGridEditorType,
    cameraIds: List<String>
) {
    when (editorType) {
        is ViewGridEditorType.Creation -> {
            val tempViewGrid = viewGridsTreeManager.tryGetTempViewGrid(editorType.viewGridId)
            // If the temporary grid for a new grid no longer exists, selection is cancelled and
            // the return skips camera positioning.
            if (tempViewGrid == null) {
                onCameraSelectingCanceled()
                return
            }

            viewGridsTreeManager.updateTempViewGrid(tempViewGrid.id, cameraIds)
        }

        is ViewGridEditorType.Editing -> {
            viewGridsTreeManager.saveTempViewGrid(
                id = editorType.viewGridId,
                cameraIds = cameraIds
            )
        }
    }

    goToCameraPositioning(editorType)
}
