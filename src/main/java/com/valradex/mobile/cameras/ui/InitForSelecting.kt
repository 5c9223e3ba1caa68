/*
 * Sets the view model up for picking cameras: it resolves the initial ids, stores them in a
 * Selecting mode, optionally disables them too, then starts initialisation.
 */
package com.valradex.mobile.cameras.ui

import com.valradex.mobile.tree.domain.TreeConfigurationMode

internal suspend fun CamerasViewModel.initForSelecting(
    initiallySelectedCamerasIds: List<String>,
    hasNextStep: Boolean,
    shouldDisableSelectedCameras: Boolean,
) {
    // An empty input stays empty; otherwise the set holds the ids of the cameras that getCameras
    // returns, not the raw input.
    val selectedCameraIds =
        if (initiallySelectedCamerasIds.isEmpty()) {
            initiallySelectedCamerasIds.toSet()
        } else {
            camerasTreeManager.getCameras(initiallySelectedCamerasIds).map { it.id }.toSet()
        }

    this.hasNextStep = hasNextStep
    // With disabling on, the same set is passed as both the selected and the disabled ids.
    this.configurationMode =
        TreeConfigurationMode.Selecting(
            selectedIds = selectedCameraIds,
            disabledIds = if (shouldDisableSelectedCameras) selectedCameraIds else emptySet(),
        )
    initInternal()
}
