/*
 * Shows the selected cameras in a bottom sheet by publishing a dialog state on the view model. Ids
 * are resolved to cameras in one batch, and tapping a row removes that camera from the selection.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons

suspend fun showSelectedCameras(
    model: CamerasViewModel,
    stateSnapshot: CamerasViewModelState.Selecting,
) {
    // The list fixes one order, used both for the batch lookup and for the rows below.
    val selectedCamerasIds =
        stateSnapshot.selectedCameraIds
            .toList()
    val selectedCamerasIdsToObjects =
        model.camerasTreeManager
            .getCameras(
                selectedCamerasIds,
            ).associateBy(
                keySelector = { it.id },
            )

    fun removeCamera(camera: Camera) {
        model.onCameraRemovedFromSelected(camera)
    }

    // Keeps the selection order; ids without a loaded camera are skipped
    val items =
        selectedCamerasIds.mapNotNull {
            selectedCamerasIdsToObjects[it]?.let { camera ->
                BottomSheet.ListItem(
                    title = camera.name,
                    iconId = CoreIcons.icon20VideoCamera,
                    onClick = { removeCamera(camera) },
                )
            }
        }

    // The button text comes from the same snapshot as the ids, so the sheet and its button match.
    model._flowDialogState.value =
        CamerasDialogState.SelectedCameras(
            stateSnapshot.selectedItemsButtonText,
            items,
        )
}
